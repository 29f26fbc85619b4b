package premium;

/**
 * The pages of the premium purchase flow, in the order the user walks through them.
 */
public enum ContactInfo {
    NEW_PROJECT, INIT, ENTEKHAB_TARH, ENTEKHAB_MANABE, TAIID_TARH
}
