/*
 * Callback that supplies the extra login entries to show for a given frame view.
 */
package com.kwai.google.user.login.logintype;

import com.kwai.common.internal.view.FrameView;

import java.util.List;

public interface IAddSubLoginListener {

    List<BaseLoginType> getSubLoginTypes(FrameView frameView);

}
