package D0;

/**
 * Result states with a shared base b_2. A failure wraps a Throwable. Success and in-progress have
 * private constructors, so the constants a and b are their only instances, and each state's
 * toString gives its label.
 */
public interface y_2 {
    b_2.c_2 a = new b_2.c_2();
    b_2.b_3 b = new b_2.b_3();

    abstract class b_2 {
        b_2() {
        }

        public static final class a_2 extends b_2 {
            private final Throwable a;

            public a_2(Throwable throwable) {
                this.a = throwable;
            }

            @Override
            public String toString() {
                // A throwable with no message prints as FAILURE (null), because string
                // concatenation writes a null as that word.
                return "FAILURE (" + this.a.getMessage() + ")";
            }
        }

        public static final class c_2 extends b_2 {
            private c_2() {
            }

            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        public static final class b_3 extends b_2 {
            private b_3() {
            }

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }
    }
}
