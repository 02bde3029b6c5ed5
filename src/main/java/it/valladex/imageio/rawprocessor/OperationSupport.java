package it.valladex.imageio.rawprocessor;

import it.valladex.imageio.raw.Source;
import it.valladex.imageio.util.Logger;

import java.util.List;

/**
 * The base of the pipeline's operations.
 */
public abstract class OperationSupport
{
    /** The source types this operation runs on. */
    protected final List<Source.Type> sourceTypes;

    /**
     * List.of copies the types into an unmodifiable list and throws NullPointerException on a
     * null. Passing no types gives an empty list.
     */
    protected OperationSupport (final Source.Type... sourceTypes)
      { this.sourceTypes = List.of(sourceTypes); }

    /**
     * Each call makes a new wrapper, but java.util.logging hands back the same logger for the same
     * class name.
     */
    protected static Logger getLogger (final Class<?> owner)
      { return new Logger(owner); }

    public abstract void process (PipelineArtifact artifact);
}
