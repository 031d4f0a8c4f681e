package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import app.util.LanguageManager;
import strings.StringDecoder;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Gson search response with one result list per content type; every getter turns a JSON null into
 * an empty, stored list.
 */
public class ResponseSearch extends BaseDto {

    @SerializedName("posts")
    private ArrayList<Story> posts;

    @SerializedName("events")
    private ArrayList<Story> events;

    @SerializedName("messages")
    private ArrayList<Story> messages;

    @SerializedName("ideas")
    private ArrayList<Story> ideas;

    @SerializedName("suggestions")
    private ArrayList<Story> suggestions;

    @SerializedName("surveys")
    private ArrayList<Story> surveys;

    @SerializedName("documents")
    private ArrayList<Document> documents;

    @SerializedName("members")
    private ArrayList<Coworker> members;

    /**
     * Skill and competence matches come back as coworkers, not as skill or competence objects.
     */
    @SerializedName("skills")
    private ArrayList<Coworker> skills;

    @SerializedName("competences")
    private ArrayList<Coworker> competences;

    @SerializedName("groups")
    private ArrayList<CompanyArea> groups;

    @SerializedName("wikis")
    private ArrayList<Record> wikis;

    public ResponseSearch() {
        this.posts = new ArrayList<>();
        this.events = new ArrayList<>();
        this.messages = new ArrayList<>();
        this.ideas = new ArrayList<>();
        this.suggestions = new ArrayList<>();
        this.surveys = new ArrayList<>();
        this.documents = new ArrayList<>();
        this.members = new ArrayList<>();
        this.skills = new ArrayList<>();
        this.competences = new ArrayList<>();
        this.groups = new ArrayList<>();
        this.wikis = new ArrayList<>();
    }

    /**
     * Obtiene o crea y devuelve la lista de competencias.
     *
     * @return ArrayList de resultados.
     */

    public ArrayList getCompetences() {

        if (competences == null) {
            competences = new ArrayList<>();
        }

        return competences;

    }

    /**
     * Obtiene o crea y devuelve la lista de documentos.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getDocuments() {

        if (documents == null) {
            documents = new ArrayList<>();
        }

        return documents;

    }

    /**
     * Obtiene o crea y devuelve la lista de eventos.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getEvents() {

        if (events == null) {
            events = new ArrayList<>();
        }

        return events;

    }

    /**
     * Obtiene o crea y devuelve la lista de grupos.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getGroups() {

        if (groups == null) {
            groups = new ArrayList<>();
        }

        return groups;

    }

    /**
     * Obtiene o crea y devuelve la lista de ideas.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getIdeas() {

        if (ideas == null) {
            ideas = new ArrayList<>();
        }

        return ideas;

    }

    /**
     * Obtiene o crea y devuelve la lista de miembros.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getMembers() {

        if (members == null) {
            members = new ArrayList<>();
        }

        return members;

    }

    /**
     * Obtiene o crea y devuelve la lista de mensajes.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getMessages() {

        if (messages == null) {
            messages = new ArrayList<>();
        }

        return messages;

    }

    /**
     * Obtiene o crea y devuelve la lista de publicaciones.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getPosts() {

        if (posts == null) {
            posts = new ArrayList<>();
        }

        return posts;

    }

    /**
     * Obtiene una lista para desplegar un objeto "Placeholder".
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getPlaceholderStories() {

        ArrayList<Story> placeholder = new ArrayList<>();
        String defaultText = StringDecoder.decode(-9120292804332499600L);
        placeholder.add(new Story(LanguageManager.translate(defaultText)));
        return placeholder;

    }

    /**
     * Obtiene o crea y devuelve la lista de habilidades.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getSkills() {

        if (skills == null) {
            skills = new ArrayList<>();
        }

        return skills;

    }

    /**
     * Obtiene o crea y devuelve la lista de sugerencias.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getSuggestions() {

        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }

        return suggestions;

    }

    /**
     * Obtiene o crea y devuelve la lista de encuestas.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getSurveys() {

        if (surveys == null) {
            surveys = new ArrayList<>();
        }

        return surveys;

    }

    /**
     * Obtiene o crea y devuelve la lista de wikis.
     *
     * @return ArrayList de resultados.
     */
    public ArrayList getWikis() {

        if (wikis == null) {
            wikis = new ArrayList<>();
        }

        return wikis;

    }

}
