package rng;

import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.Random;

/**
 * Random source backed by the calling thread's ThreadLocalRandom.
 */
public final class DefaultRandom extends Random {

    /**
     * Java shifts an int by the count mod 32: for 0 the shift of 32 is none, and the mask -0 >> 31
     * = 0 clears it; for 8 the shift is 24 and the mask -1.
     */
    @Override
    public int nextBits(int bitCount) {
        // The upper bitCount bits of a random int; a bitCount of 0 gives 0.
        return (ThreadLocalRandom.current().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
