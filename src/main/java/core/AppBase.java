package core;

/**
 * The application as the ad flow holds it; MyApp implements it.
 */
public interface AppBase {
}
