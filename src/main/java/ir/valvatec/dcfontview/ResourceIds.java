/*
 * Integer resource identifiers grouped by resource type, used by the DC views to read their custom
 * attributes. Each nested class has a private constructor, so only the static fields are used.
 */
package ir.valvatec.dcfontview;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class attr {
        public static int button_shape = 2130903206;
        public static int format = 2130903579;
        public static int name_json = 2130903943;
        public static int textFont = 2130904222;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131034154;
        public static int white = 2131035056;

        private color() {
        }
    }

    public static final class id {
        public static int amount_persian = 2131230856;
        public static int circle = 2131231000;
        public static int normal = 2131231951;
        public static int normal_number_persian = 2131231953;
        public static int rectangle = 2131232044;

        private id() {
        }
    }

    public static final class string {
        public static int app_name = 2131689547;

        private string() {
        }
    }

    public static final class styleable {
        /**
         * Passed to obtainStyledAttributes; its entries are the four attr ids, listed in the same
         * order as the index constants below.
         */
        public static int[] DCView = {2130903206, 2130903579, 2130903943, 2130904222};
        /**
         * Each index is a position in DCView, so TypedArray reads with it return that attribute;
         * changing the array's order requires renumbering these.
         */
        public static int DCView_button_shape = 0;
        public static int DCView_format = 1;
        public static int DCView_name_json = 2;
        public static int DCView_textFont = 3;

        private styleable() {
        }
    }
}
