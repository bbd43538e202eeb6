package com.elvovia.rh.sdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int elvovia_png_splash = 2131099906;
    }

    public static final class id {
        private id() {
        }

        public static final int scjh_jiankan_LL = 2131165646;
        public static final int scjh_jiankan_agree = 2131165647;
        public static final int scjh_jiankan_all_ll = 2131165648;
        public static final int scjh_jiankan_title = 2131165649;
        public static final int scjh_jiankan_tv = 2131165650;
        public static final int scoppo_activity_yinsi_LL = 2131165651;
        public static final int scoppo_activity_yinsi_all_ll = 2131165652;
        public static final int scoppo_activity_yinsi_back = 2131165653;
        public static final int scoppo_activity_yinsi_tv = 2131165654;
        public static final int scoppo_activity_yinsi_tv_agree = 2131165655;
        public static final int scoppo_activity_yinsi_tv_disagree = 2131165656;
        public static final int elvovia_splash_img = 2131165676;
        public static final int zhijian_splash_layout = 2131165707;
    }

    public static final class layout {
        private layout() {
        }

        public static final int scjh_jiankan_layout = 2131296385;
        public static final int scjh_yinsi_layout = 2131296386;
        public static final int elvovia_layout_splash = 2131296390;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int scjh_logo = 2131361792;
        public static final int scoppo_background = 2131361793;
        public static final int scoppo_button = 2131361794;
        public static final int scoppo_return = 2131361795;
        public static final int scoppo_white_btn = 2131361796;
    }

    public static final class style {
        private style() {
        }

        public static final int scjh_theme = 2131493226;
    }
}
