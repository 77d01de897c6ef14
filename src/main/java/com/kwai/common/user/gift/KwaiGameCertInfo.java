/*
 * Type with no fields or methods; an instance carries no data beyond its type.
 */
package com.kwai.common.user.gift;

public class KwaiGameCertInfo {
}
