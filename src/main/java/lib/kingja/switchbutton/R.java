package lib.kingja.switchbutton;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int disableColor = 0x7f0400be;
        public static final int selectedColor = 0x7f0401b7;
        public static final int selectedTab = 0x7f0401b8;
        public static final int strokeRadius = 0x7f0401d2;
        public static final int strokeWidth = 0x7f0401d3;
        public static final int switchTabs = 0x7f0401de;
        public static final int textSize = 0x7f040215;
        public static final int typeface = 0x7f040236;
    }
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f11001b;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] SwitchMultiButton = { 0x7f0400be, 0x7f0401b7, 0x7f0401b8, 0x7f0401d2, 0x7f0401d3, 0x7f0401de, 0x7f040215, 0x7f040236 };
        public static final int SwitchMultiButton_disableColor = 0;
        public static final int SwitchMultiButton_selectedColor = 1;
        public static final int SwitchMultiButton_selectedTab = 2;
        public static final int SwitchMultiButton_strokeRadius = 3;
        public static final int SwitchMultiButton_strokeWidth = 4;
        public static final int SwitchMultiButton_switchTabs = 5;
        public static final int SwitchMultiButton_textSize = 6;
        public static final int SwitchMultiButton_typeface = 7;
    }
}
