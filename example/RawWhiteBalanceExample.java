import it.valladex.imageio.cr2.CanonCR2MakerNote;
import it.valladex.imageio.raw.RAWMetadata;
import it.valladex.imageio.rawprocessor.OperationSupport;
import it.valladex.imageio.rawprocessor.PipelineArtifact;
import it.valladex.imageio.rawprocessor.cr2.CR2WhiteBalanceOperation;
import it.valladex.imageio.rawprocessor.raw.ExposureOperation;
import it.valladex.imageio.rawprocessor.raw.SharpenOperation;
import it.valladex.imageio.rawprocessor.raw.WhiteBalanceOperation;

/**
 * Builds an artifact whose RAW metadata carries a Canon maker note, runs the four operations on it
 * and prints the white balance coefficients they leave.
 */
public class RawWhiteBalanceExample
{
    public static void main (final String[] args)
      {
        // Coefficients on the 1024 = 1.0 scale: red, green, (unused), blue.
        CanonCR2MakerNote makerNote = new CanonCR2MakerNote(new short[] { 2048, 1024, 1000, 1536 });
        PipelineArtifact artifact = new PipelineArtifact(new RAWMetadata(makerNote));
        // The operations all run, in this order, on the one artifact, so the printed values are
        // what the four leave together.
        OperationSupport[] operations = { new CR2WhiteBalanceOperation(), new ExposureOperation(),
                                          new SharpenOperation(), new WhiteBalanceOperation() };
        for (OperationSupport operation : operations)
          { operation.process(artifact); }
        // The expected output is red 2.000, green 1.000, blue 1.500: 2048/1024, 1024/1024 and
        // 1536/1024, with the 1000 at index 2 left out.
        System.out.printf("red %.3f, green %.3f, blue %.3f%n",
                artifact.getRedCoefficient(), artifact.getGreenCoefficient(), artifact.getBlueCoefficient());
      }
}
