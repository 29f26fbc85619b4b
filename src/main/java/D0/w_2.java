/*
 * Singleton whose a(String) ignores the given class name and always returns null.
 */
package D0;

public final class w_2 extends m_2 {
    public static final w_2 a = new w_2();

    private w_2() {
    }

    @Override
    public Void a(String className) {
        return null;
    }
}
