package com.kwai.allin.ad;

import android.widget.FrameLayout;

/**
 * Options of an ad request: where a banner goes.
 */
public class Param {
    private final BannerPosition bannerPosition;

    public Param(BannerPosition bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public BannerPosition getBannerPosition() {
        return bannerPosition;
    }

    /**
     * A banner's place on the screen: fitted to the screen width with a gravity, or laid out with
     * the given params; the margins apply in both cases.
     */
    public static class BannerPosition {
        public int gravity;
        private final boolean needFit;
        private final int marginLeft;
        private final int marginTop;
        private final int marginRight;
        private final int marginBottom;
        private final FrameLayout.LayoutParams params;

        public BannerPosition(int gravity, boolean needFit, int marginLeft, int marginTop, int marginRight,
                              int marginBottom, FrameLayout.LayoutParams params) {
            this.gravity = gravity;
            this.needFit = needFit;
            this.marginLeft = marginLeft;
            this.marginTop = marginTop;
            this.marginRight = marginRight;
            this.marginBottom = marginBottom;
            this.params = params;
        }

        public boolean isNeedFit() {
            return needFit;
        }

        public int getMarginLeft() {
            return marginLeft;
        }

        public int getMarginRight() {
            return marginRight;
        }

        public int getMarginTop() {
            return marginTop;
        }

        public int getMarginBottom() {
            return marginBottom;
        }

        public FrameLayout.LayoutParams getParams() {
            return params;
        }
    }
}
