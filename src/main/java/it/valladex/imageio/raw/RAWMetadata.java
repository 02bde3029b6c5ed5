package it.valladex.imageio.raw;

/**
 * The metadata of a RAW file, holding the camera's maker note.
 */
public class RAWMetadata
{
    /**
     * Held as Object, so a user has to test its class, such as CanonCR2MakerNote, before casting.
     */
    private final Object makerNote;

    public RAWMetadata (final Object makerNote)
      { this.makerNote = makerNote; }

    public Object getMakerNote()
      { return makerNote; }
}
