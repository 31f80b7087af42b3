package platform;

import kotlin.random.Random;

/**
 * Platform implementations; a subclass gives the default random source.
 */
public abstract class BasePlatform {

    /**
     * Each subclass picks the source; DefaultRandom is one such Random.
     */
    public abstract Random defaultRandom();
}
