package app.repository;


/**
 * What RepositoryFactory provides: a fresh instance on every call. Nothing else in the app reads one yet.
 */
public class BaseMessage {
}
