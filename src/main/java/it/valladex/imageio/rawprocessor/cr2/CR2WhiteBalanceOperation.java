/*
 * Applies camera white balance to a RAW pipeline artifact: it reads the per-channel coefficients
 * stored in the Canon CR2 maker note and multiplies them into the artifact's red, green and blue
 * coefficients.
 */
package it.valladex.imageio.rawprocessor.cr2;

import it.valladex.imageio.cr2.CanonCR2MakerNote;
import it.valladex.imageio.raw.Source;
import it.valladex.imageio.rawprocessor.OperationSupport;
import it.valladex.imageio.rawprocessor.PipelineArtifact;
import it.valladex.imageio.util.Logger;

import javax.annotation.Nonnull;

public class CR2WhiteBalanceOperation extends OperationSupport
{
    private static final Logger logger = getLogger(CR2WhiteBalanceOperation.class);
        
    public CR2WhiteBalanceOperation()
      { super(Source.Type.RAW); }
    
    @Override
    public void process (final @Nonnull PipelineArtifact artifact) 
      { 
        logger.fine("process(%s)", artifact);
        // The cast requires the artifact's maker note to be a CanonCR2MakerNote; any other kind
        // throws ClassCastException.
        CanonCR2MakerNote cr2Makernote = (CanonCR2MakerNote)artifact.getRAWMetadata().getMakerNote();
        short[] coefficients = cr2Makernote.getWhiteBalanceCoefficients();
        // The maker note coefficients are scaled by 1/1024
        double factor = 1.0 / 1024.0;
        artifact.multiplyRedCoefficient(coefficients[0] * factor);
        artifact.multiplyGreenCoefficient(coefficients[1] * factor);
        // Blue takes the fourth entry; after the 1/1024 scale, a stored 1024 gives a multiplier of
        // 1.0.
        artifact.multiplyBlueCoefficient(coefficients[3] * factor);
      }
}
