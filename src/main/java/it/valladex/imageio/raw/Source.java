package it.valladex.imageio.raw;

/**
 * A source an operation can run on.
 */
public class Source
{
    /**
     * The kinds of source: a camera RAW file, or an ordinary image.
     */
    public enum Type
    {
        /**
         * An operation names the ones it runs on when it is constructed.
         */
        RAW, NORMAL
    }
}
