package edu.valtetro.festivapp.common.dto.usermanagement;

import edu.valtetro.festivapp.common.dto.AbstractDTO;

/**
 * Supertype of AdminUserDTO. No members are used by the app.
 */
public class SimpleAdminUserDTO extends AbstractDTO {
}
