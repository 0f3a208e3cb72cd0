package telnerex.mediamanagement.vaulttracker.components;

import telnerex.cte.net.IdIdNameItem;

/**
 * Where a media container is kept.
 */
public class LocationData {

    IdIdNameItem m_locationId;
}
