/*
 * Loads a UUID for an Identified object and saves a UUID.
 */
package dorlemex.contracts;

import dorlemex.callbacks.Identified;

import java.util.UUID;

public interface UuidStore {
    UUID loadUuid(Identified identified);

    void saveUuid(UUID uuid);
}
