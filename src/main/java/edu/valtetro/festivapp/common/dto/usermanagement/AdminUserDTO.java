/*
 * Extends SimpleAdminUserDTO with the SimpleProgramDTO entries tied to an admin user, a list that
 * is stored and returned as given and null until set.
 */
package edu.valtetro.festivapp.common.dto.usermanagement;

import edu.valtetro.festivapp.common.dto.SimpleProgramDTO;

import java.util.List;

public class AdminUserDTO extends SimpleAdminUserDTO {

    private List<SimpleProgramDTO> programDTOs;

    public List<SimpleProgramDTO> getProgramDTOs() {
        return programDTOs;
    }

    public void setProgramDTOs(List<SimpleProgramDTO> programDTOs) {
        this.programDTOs = programDTOs;
    }


}
