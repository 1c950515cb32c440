package lookup;

import app.lookup.KeyResolver;
import app.lookup.ListLookup;
import app.lookup.LookupSource;
import app.lookup.StringLookup;

/**
 * The parts one name-to-pinyin lookup runs with, as ChatServiceHolder.buildConfig fills them: the
 * Chinese-text check, the pinyin data, the word splitter, the tone style, the tone source and the
 * text put between syllables.
 */
public class LookupOption {
    public StringLookup local;
    public LookupCache cache;
    public ListLookup remote;
    public KeyResolver keyResolver;
    public LookupSource source;
    public String separator;
}
