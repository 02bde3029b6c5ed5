/*
 * Checks how the white balance operations change a PipelineArtifact's three coefficients, starting
 * from a maker note that holds 2048, 1024, 1000 and 1536.
 */
package it.valladex.imageio.rawprocessor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import it.valladex.imageio.cr2.CanonCR2MakerNote;
import it.valladex.imageio.raw.RAWMetadata;
import it.valladex.imageio.rawprocessor.cr2.CR2WhiteBalanceOperation;
import it.valladex.imageio.rawprocessor.raw.ExposureOperation;
import it.valladex.imageio.rawprocessor.raw.SharpenOperation;
import it.valladex.imageio.rawprocessor.raw.WhiteBalanceOperation;

class OperationsTest {

    /**
     * JUnit Jupiter makes a new instance for each test, so every test starts from coefficients of
     * 1.0.
     */
    private final PipelineArtifact artifact = new PipelineArtifact(
            new RAWMetadata(new CanonCR2MakerNote(new short[] { 2048, 1024, 1000, 1536 })));

    private String coefficients() {
        return artifact.getRedCoefficient() + " " + artifact.getGreenCoefficient() + " " + artifact.getBlueCoefficient();
    }

    @Test
    void cr2WhiteBalanceAppliesTheMakerNoteCoefficientsSkippingIndexTwo() {
        new CR2WhiteBalanceOperation().process(artifact);
        // 2048/1024, 1024/1024 and 1536/1024 give 2.0, 1.0 and 1.5; the 1000 at index two is not
        // applied.
        assertEquals("2.0 1.0 1.5", coefficients());
    }

    @Test
    void theOtherOperationsLeaveTheCoefficientsAsTheyWere() {
        // Red is set to 3 first, so an operation that reset or rescaled a coefficient would change
        // the expected "3.0 1.0 1.0".
        artifact.multiplyRedCoefficient(3);
        new ExposureOperation().process(artifact);
        new SharpenOperation().process(artifact);
        new WhiteBalanceOperation().process(artifact);
        assertEquals("3.0 1.0 1.0", coefficients());
    }
}
