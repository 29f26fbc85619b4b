/*
 * Request type made through its nested builder a_2: the static e(Class) goes through the shared
 * b_2 factory, which creates a builder for the class and casts that builder's a() result to x_2.
 * The constructor hands the builder's d(), g() and e() to the N_2 base.
 */
package D0;

public final class x_2 extends N_2 {
    public static final x_2.b_2 e = new x_2.b_2();

    public x_2(x_2.a_2 builder) {
        super(builder.d(), builder.g(), builder.e());
    }

    public static final x_2 e(Class workerClass) {
        return e.a(workerClass);
    }

    public static final class b_2 {
        private b_2() {
        }

        public final x_2 a(Class workerClass) {
            return (x_2) new x_2.a_2(workerClass).a();
        }
    }

    public static final class a_2 extends N_2.a_2 {
        public a_2(Class workerClass) {
            super(workerClass);
        }

        @Override
        public x_2 b() {
            // Building is refused with IllegalArgumentException when c() and g().j.j() are both
            // true.
            if (c() && g().j.j()) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            return new x_2(this);
        }

        @Override
        public x_2.a_2 f() {
            return this;
        }
    }
}
