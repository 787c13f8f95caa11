/*
 * Copies a location's id, name, description, latitude, longitude, coordX, coordY and enabled flag
 * between the Location model and LocationDTO. Only model building links the result to its program.
 */
package edu.valtetro.festivapp.android.api.assembler;

import android.content.Context;

import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.common.dto.LocationDTO;

/**
 * Assembler for Location related DTO-Model conversion
 */
public class LocationAssembler extends ProgramRelatedAssembler<Location, LocationDTO> {

    public LocationAssembler(Context context) {
        super(context);
    }

    /**
     * The location's program is not carried into the DTO.
     */
    @Override
    public LocationDTO createDTO(Location location) {
        LocationDTO dto = new LocationDTO();
        dto.setId(location.getId());
        dto.setName(location.getName());
        dto.setDescription(location.getDescription());
        dto.setLatitude(location.getLatitude());
        dto.setLongitude(location.getLongitude());
        dto.setCoordX(location.getCoordX());
        dto.setCoordY(location.getCoordY());
        dto.setEnabled(location.getEnabled());
        return dto;
    }

    /**
     * The program argument is stored as is on the new model, because the DTO alone does not supply
     * it.
     */
    @Override
    Location createModel(Program program, LocationDTO dto) {
        Location location = new Location();
        location.setId(dto.getId());
        location.setName(dto.getName());
        location.setDescription(dto.getDescription());
        location.setLatitude(dto.getLatitude());
        location.setLongitude(dto.getLongitude());
        location.setCoordX(dto.getCoordX());
        location.setCoordY(dto.getCoordY());
        location.setEnabled(dto.getEnabled());
        location.setProgram(program);
        return location;
    }
}
