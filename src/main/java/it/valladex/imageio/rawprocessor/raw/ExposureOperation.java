/*
 * Registers an operation for RAW sources only, through the superclass constructor; its process
 * method leaves the artifact unchanged.
 */
package it.valladex.imageio.rawprocessor.raw;

import it.valladex.imageio.raw.Source;
import it.valladex.imageio.rawprocessor.OperationSupport;
import it.valladex.imageio.rawprocessor.PipelineArtifact;

public class ExposureOperation extends OperationSupport
{
    public ExposureOperation()
      { super(Source.Type.RAW); }
    
    @Override
    public void process (final PipelineArtifact artifact)
      {
      }
}
