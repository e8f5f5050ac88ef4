package com.pelmevio.dex;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130771968;
        public static final int reverseLayout = 2130771970;
        public static final int spanCount = 2130771969;
        public static final int stackFromEnd = 2130771971;
    }

    public static final class color {
        public static final int colorAccent = 2130968576;
        public static final int colorPrimary = 2130968577;
        public static final int colorPrimaryDark = 2130968578;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034112;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131034113;
        public static final int item_touch_helper_swipe_escape_velocity = 2131034114;
    }

    public static final class id {
        public static final int ad_container = 2131099649;
        public static final int item_touch_helper_previous_elevation = 2131099648;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int ad_layout = 2130903041;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130837504;
    }

    public static final class string {
        public static final int app_name = 2131165184;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 2130771968, 2130771969, 2130771970, 2130771971};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
    }
}
