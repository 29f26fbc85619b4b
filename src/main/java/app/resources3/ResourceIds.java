/*
 * Holds one public, mutable static integer resource id, readable through the class.
 */
package app.resources3;

public abstract class ResourceIds {
    public static int resourceId = 2131756200;
}
