/*
 * Adds nothing to BaseLoginResponse; it only names the third-party login reply type.
 */
package com.kwai.google.bean.third;

import com.kwai.google.bean.login.BaseLoginResponse;

public class ThirdLoginResponse extends BaseLoginResponse {
}
