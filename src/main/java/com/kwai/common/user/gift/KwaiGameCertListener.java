/*
 * Interface with no methods, so implementing it adds only the type.
 */
package com.kwai.common.user.gift;

public interface KwaiGameCertListener {
}
