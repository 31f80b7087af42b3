package smartdevelop.ir.eram.showcaseviewlib.config;

/** Stand-in for the showcase library's PointerType (the library is not served). */
public enum PointerType {
    circle
}
