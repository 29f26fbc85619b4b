/*
 * Holds one public static int that any code may read or reassign.
 */
package app.viewmodel.factory;

public abstract class ResourceIds {

    public static int resId = 2131232670;

}
