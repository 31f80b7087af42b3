package core;

/**
 * The application as the ad flow holds it (base.AppBase is the same); MyApp implements it.
 */
public interface AppBase {
}
