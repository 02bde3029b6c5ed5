/*
 * Registers an operation for both RAW and NORMAL sources, through the superclass constructor; its
 * process method leaves the artifact unchanged.
 */
package it.valladex.imageio.rawprocessor.raw;

import it.valladex.imageio.raw.Source;
import it.valladex.imageio.rawprocessor.OperationSupport;
import it.valladex.imageio.rawprocessor.PipelineArtifact;

public class SharpenOperation extends OperationSupport
{
    public SharpenOperation()
      { super(Source.Type.RAW, Source.Type.NORMAL); }
    
    @Override
    public void process (final PipelineArtifact artifact)
      {
      }
}
