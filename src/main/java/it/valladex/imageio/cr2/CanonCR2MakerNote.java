package it.valladex.imageio.cr2;

/**
 * The maker note of a Canon CR2 file.
 */
public class CanonCR2MakerNote
{
    /**
     * The array is stored and returned as given, not copied, so a caller's later writes to it show
     * through here.
     */
    private final short[] whiteBalanceCoefficients;

    /**
     * @param whiteBalanceCoefficients the white balance coefficients, on the 1024 = 1.0 scale
     */
    public CanonCR2MakerNote (final short[] whiteBalanceCoefficients)
      { this.whiteBalanceCoefficients = whiteBalanceCoefficients; }

    public short[] getWhiteBalanceCoefficients()
      { return whiteBalanceCoefficients; }
}
