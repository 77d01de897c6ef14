/*
 * Gift activity kinds; BIND_PHONE is the only constant.
 */
package com.kwai.common.user.gift;

public enum KwaiGameGiftActivityType {
    BIND_PHONE
}
