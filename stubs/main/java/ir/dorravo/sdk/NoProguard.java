package ir.dorravo.sdk;

/**
 * Stand-in for the ir.dorravo SDK's marker interface (the SDK is not served by a registry):
 * a type its models implement so that a shrinker keeps them. It has no members.
 */
public interface NoProguard {
}
