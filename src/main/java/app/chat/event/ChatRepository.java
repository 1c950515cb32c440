package app.chat.event;

/**
 * The chat data repository, as the app hands it around (AppContext, the providers, the tasks); every
 * caller casts it to app.ims.request.ChatDataRepository, which implements it.
 */
public interface ChatRepository {
}
