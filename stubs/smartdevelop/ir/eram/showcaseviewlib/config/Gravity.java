package smartdevelop.ir.eram.showcaseviewlib.config;

/** Stand-in for the showcase library's Gravity (the library is not served). */
public enum Gravity {
    center
}
