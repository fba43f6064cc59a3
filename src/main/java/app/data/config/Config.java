package app.data.config;

/**
 * Type of the game's configuration, handed to Log on create.
 */
public interface Config {
}
