package smartdevelop.ir.eram.showcaseviewlib.config;

/** Stand-in for the showcase library's DismissType (the library is not served). */
public enum DismissType {
    anywhere
}
