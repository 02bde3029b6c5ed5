/*
 * Registers an operation that passes no source type to the superclass; its process method leaves
 * the artifact unchanged.
 */
package it.valladex.imageio.rawprocessor.raw;

import it.valladex.imageio.rawprocessor.OperationSupport;
import it.valladex.imageio.rawprocessor.PipelineArtifact;

public class WhiteBalanceOperation extends OperationSupport
{
    public WhiteBalanceOperation()
      { }
    
    @Override
    public void process (final PipelineArtifact artifact)
      {
      }
}
