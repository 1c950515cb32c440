/*
 * Obtains the app's lookup singletons and initializes the word splitter once, when the class is
 * initialized; the instances are held only in locals and dropped, so the calls' side effects are
 * the result.
 */
package pinyin.dict;

import app.hanzi.HanziLookup;
import app.lookup.ListLookup;
import app.lookup.LookupSource;
import app.lookup.NameLookup;
import app.lookup.StringLookup;
import app.name.PersonNameLookup;
import app.resolve.DefaultNameResolver;
import app.source.HanziSource;
import app.source.HanziSources;
import app.text.NameResolver;
import app.tone.ToneWordLookup;
import app.util.AppUtils;
import wordsegment.WordSplitter;

public final class ServiceRegistry {

    /**
     * Assigned in the static block rather than as a compile-time constant, so reading NONE from
     * another class runs that block instead of being inlined.
     */
    public static final int NONE;

    // loads the default lookup services when the class is initialized
    static {
        NONE = 0;
        ListLookup toneLookup = (ListLookup) AppUtils.getSingletonInstance(ToneWordLookup.class);
        StringLookup hanziLookup = (StringLookup) AppUtils.getSingletonInstance(HanziLookup.class);
        LookupSource hanziSource = (LookupSource) AppUtils.getSingletonInstance(HanziSource.class);
        NameLookup personNameLookup = (NameLookup) AppUtils.getSingletonInstance(PersonNameLookup.class);
        WordSplitter.init();
        NameResolver nameResolver = (NameResolver) AppUtils.getSingletonInstance(DefaultNameResolver.class);
        Object defaultSource = HanziSources.DEFAULT;
    }
}
