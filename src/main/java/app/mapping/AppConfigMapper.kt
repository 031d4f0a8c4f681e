package app.mapping

import app.config.model.ConfigAppPreferences
import app.forms.model.FormsRequest

/**
 * The configuration the server sent, as the app keeps it. Texts and the tab list the server left
 * out become empty.
 */
fun FormsRequest.toAppConfig(): ConfigAppPreferences =
    ConfigAppPreferences(
        menuType,
        alertsEnabled,
        profileEnabled,
        interactiveEnabled,
        skillsEnabled,
        chatEnabled,
        personalGroupEnabled,
        assignSkillsEnabled,
        personalWallEnabled,
        workingHoursEnabled,
        convertiblesEnabled,
        mode,
        modeMsg ?: "",
        quarantined,
        quarantineMsg ?: "",
        passwordLevel,
        tabs ?: emptyList(),
        decoration,
        isCreatePersonalGroupEnabled,
        isCreatePrivatePersonalGroupEnabled,
        canCreatePrivateChats,
        visualizationsCounter,
    )
