/*
 * Holder whose Object-typed fields are filled in one of two ways. The no-arg constructor fills
 * them with AppUtils singletons for lookups, a key resolver from CryptoProvider, a one-space
 * separator and a ChatConverter. buildConfig copies those parts into a LookupOption stored in
 * chatConfig, and ensureConfig builds it once, on demand. The view constructor instead stores
 * layout views in the same fields. buildConfig and ensureConfig therefore expect an instance from
 * the no-arg constructor, because on a view-holding instance their casts throw ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import defaultlookup.DefaultStringLookup;
import app.lookup.KeyResolver;
import app.lookup.ListLookup;
import lookup.LookupCache;
import app.lookup.LookupSource;
import app.lookup.StringLookup;
import lookupcache.LookupCacheImpl;
import app.text.NameResolver;
import security.CryptoProvider;
import store.ChatConverter;
import store.SessionStore;
import lookup.LookupOption;
import text.NameResolverImpl;
import app.util.AppUtils;
import wordsegment.WordSplitter;

/**
 * Holds either the parts of a lookup configuration or the views of a layout,
 * depending on the constructor used.
 */
public final class ChatServiceHolder {
  /**
   * The fields are declared as Object so the same slots can hold either services or views, which
   * is why each read casts.
   */
  public Object remoteSource;
  public final Object localSource;
  public final Object sessionStore;
  public final Object cache;
  public Object crypto;
  public final Object keyStore;
  public Object separator;
  public Object converter;
  public Object chatConfig;

  public ChatServiceHolder() {
    // The casts here check each singleton's type when the holder is built, not later in
    // buildConfig.
    remoteSource = (ListLookup) AppUtils.getSingletonInstance(WordSplitter.class);
    localSource = (StringLookup) AppUtils.getSingletonInstance(DefaultStringLookup.class);
    sessionStore = (LookupSource) AppUtils.getSingletonInstance(SessionStore.class);
    cache = (LookupCache) AppUtils.getSingletonInstance(LookupCacheImpl.class);
    crypto = CryptoProvider.keyResolver();
    keyStore = (NameResolver) AppUtils.getSingletonInstance(NameResolverImpl.class);
    // Becomes option.separator in buildConfig.
    separator = " ";
    // Kept only on the holder; buildConfig does not copy it into the LookupOption.
    converter = new ChatConverter();
  }

  /**
   * Builds a new LookupOption on every call and overwrites chatConfig, then returns this so calls
   * can be chained.
   */
  public ChatServiceHolder buildConfig() {
    LookupOption option = new LookupOption();
    option.local = (StringLookup) localSource;
    option.cache = (LookupCache) cache;
    option.remote = (ListLookup) remoteSource;
    option.keyResolver = (KeyResolver) crypto;
    option.source = (LookupSource) sessionStore;
    option.separator = (String) separator;
    chatConfig = option;
    return this;
  }

  /**
   * The null check and the build run under the instance lock, so concurrent ensureConfig calls
   * build the option once; direct buildConfig calls skip the lock and always rebuild.
   */
  public synchronized void ensureConfig() {
    if ((LookupOption) chatConfig == null)
      buildConfig();
  }

  /**
   * Each view goes into a service-named field, for example the container into remoteSource and the
   * switch into chatConfig, so callers must read these fields by this mapping.
   */
  public ChatServiceHolder(
      ConstraintLayout container,
      Barrier barrier,
      ImageView actionIcon,
      View headerDivider,
      ConstraintLayout headerContainer,
      TextView titleText,
      View contentLeft,
      View contentRight,
      SwitchCompat themeSwitch) {
    this.remoteSource = container;
    this.sessionStore = barrier;
    this.cache = actionIcon;
    this.crypto = headerDivider;
    this.localSource = headerContainer;
    this.converter = titleText;
    this.keyStore = contentLeft;
    this.separator = contentRight;
    this.chatConfig = themeSwitch;
  }
}
