/*
 * Platform variant whose defaultRandom builds a new DefaultRandom on every call.
 */
package random;

import kotlin.random.Random;

import platform.BasePlatform;
import rng.DefaultRandom;

public class PlatformRandom extends BasePlatform {

    @Override
    public final Random defaultRandom() {
        return new DefaultRandom();
    }
}
