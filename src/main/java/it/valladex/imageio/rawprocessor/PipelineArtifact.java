/*
 * Carries a RAW file's metadata together with three per-channel white balance multipliers that the
 * pipeline's operations scale in place. Each channel starts at 1.0 and each multiply call scales
 * it by its factor, so the factors build up as a product whose order does not change the result:
 * 2.0 then 1.5 leaves 3.0.
 */
package it.valladex.imageio.rawprocessor;

import it.valladex.imageio.raw.RAWMetadata;

/**
 * What the pipeline's operations work on: the RAW metadata and the white balance coefficients.
 */
public class PipelineArtifact
{
    private final RAWMetadata rawMetadata;
    private double redCoefficient = 1.0;
    private double greenCoefficient = 1.0;
    private double blueCoefficient = 1.0;

    public PipelineArtifact (final RAWMetadata rawMetadata)
      { this.rawMetadata = rawMetadata; }

    public RAWMetadata getRAWMetadata()
      { return rawMetadata; }

    public void multiplyRedCoefficient (final double factor)
      { redCoefficient *= factor; }

    public void multiplyGreenCoefficient (final double factor)
      { greenCoefficient *= factor; }

    public void multiplyBlueCoefficient (final double factor)
      { blueCoefficient *= factor; }

    public double getRedCoefficient()
      { return redCoefficient; }

    public double getGreenCoefficient()
      { return greenCoefficient; }

    public double getBlueCoefficient()
      { return blueCoefficient; }
}
