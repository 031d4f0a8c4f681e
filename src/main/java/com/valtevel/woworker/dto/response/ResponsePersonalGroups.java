package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Response para servicio de grupos personales.
 */
public class ResponsePersonalGroups extends BaseDto {

    @SerializedName("groups")
    ArrayList<CompanyArea> groups;

    /**
     * Constructor.
     */
    public ResponsePersonalGroups() {
        groups = new ArrayList<>();
    }

    /**
     * Gathers categories of every area into a map keyed by category id. Areas with no categories
     * are searched recursively through their sub-areas instead; areas that do have categories are
     * not descended into.
     */
    private HashMap collectCategories(ArrayList list) {

        HashMap map = new HashMap();

        for (int count = 0; count < list.size(); count++) {
            CompanyArea item = ((CompanyArea) list.get(count));

            if (item.getCategories().size() > 0) {

                for (int innerCount = 0; innerCount < item.getCategories().size(); innerCount++) {

                    Category cat = item.getCategories().get(innerCount);

                    // Keeps the first category seen for an id; later duplicates are ignored.
                    if (!map.containsKey(cat.getId())) {
                        map.put(cat.getId(), cat);
                    }

                }

            } else {

                HashMap subMap = collectCategories(item.getAreas());
                // putAll lets categories from the sub-areas replace entries already in the map
                // with the same id.
                map.putAll(subMap);

            }

        }

        return map;

    }

    /**
     * Agrega un grupo al response.
     *
     * @param area Grupo a agregar.
     */
    public void addGroup(CompanyArea area) {
        groups.add(area);
    }

    /**
     * Obtiene la lista de grupos.
     *
     * @return Lista de grupos.
     */
    public ArrayList getGroups() {

        if (groups == null) {
            groups = new ArrayList<>();
        }

        return groups;

    }

    /**
     * Obtiene un mapa de categorías relacionadas con los grupos obtenidos.
     *
     * @return Mapa de categorías.
     */
    public HashMap getCategoryMap() {
        // Reads the field directly, so a null list set through setGroups would fail here.
        return collectCategories(groups);
    }

    /**
     * Remueve un grupo de la lista.
     *
     * @param area Grupo a remover.
     */
    public void removeGroup(CompanyArea area) {

        boolean found = false;

        // Removes only the first group whose id matches, then stops; the area and its id must be
        // non-null.
        for (int count = 0; count < groups.size() && !found; count++) {

            CompanyArea item = groups.get(count);
            if (area.getId().equals(item.getId())) {

                found = true;
                groups.remove(count);

            }

        }

    }

    public void setGroups(ArrayList groups) {
        this.groups = groups;
    }

}
