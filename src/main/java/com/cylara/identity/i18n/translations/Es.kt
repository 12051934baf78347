/*
 * Builds the Spanish-language text for the identity screens as one Strings value, assembled from
 * nested section objects for navigation, errors, form input, password rules, login, profile
 * creation and update, passwords, passkeys and cross-app sign-in. Most fields are plain literals.
 * A few take other shapes: StringWithA11y pairs visible text with an accessibility reading, lists
 * hold the benefit lines and the state picker entries in the order shown, MonthNames holds the
 * calendar month names, and one dialog title is a lambda. The result is a single top-level val,
 * built once when this file's class is first initialized, with no functions to call or ordering to
 * respect.
 */
package com.cylara.identity.i18n.translations

import com.cylara.identity.i18n.AddShippingAddress
import com.cylara.identity.i18n.AlternativeAuthentication
import com.cylara.identity.i18n.BottomSheetPicker
import com.cylara.identity.i18n.CommonAuthentication
import com.cylara.identity.i18n.CommonRegistration
import com.cylara.identity.i18n.CommonStrings
import com.cylara.identity.i18n.CompleteProfile
import com.cylara.identity.i18n.CreateProfileEmailOnly
import com.cylara.identity.i18n.CreateProfileEmailOnlySuccess
import com.cylara.identity.i18n.CreateProfileFirstParty
import com.cylara.identity.i18n.CreateProfileOptions
import com.cylara.identity.i18n.CreateProfileThirdParty
import com.cylara.identity.i18n.DataInput
import com.cylara.identity.i18n.DataInputErrors
import com.cylara.identity.i18n.DataInputGender
import com.cylara.identity.i18n.DropoutDialog
import com.cylara.identity.i18n.Errors
import com.cylara.identity.i18n.ForgotPassword
import com.cylara.identity.i18n.ForgotPasswordSuccess
import com.cylara.identity.i18n.LoadingStrings
import com.cylara.identity.i18n.Login
import com.cylara.identity.i18n.LoginCrossApp
import com.cylara.identity.i18n.LoginCrossAppDialog
import com.cylara.identity.i18n.LoginPasswordlessFork
import com.cylara.identity.i18n.LoginWithPassword
import com.cylara.identity.i18n.ManageProfileStrings
import com.cylara.identity.i18n.NavigationStrings
import com.cylara.identity.i18n.OneTimeCodePasswordless
import com.cylara.identity.i18n.PasskeyErrorReasons
import com.cylara.identity.i18n.PasskeyStrings
import com.cylara.identity.i18n.PasswordValidations
import com.cylara.identity.i18n.SingleLaneAuthentication
import com.cylara.identity.i18n.StringWithA11y
import com.cylara.identity.i18n.Strings
import com.cylara.identity.i18n.SuccessStrings
import com.cylara.identity.i18n.UpdatePasswordWithPassword
import com.cylara.identity.i18n.UpdatePasswordWithToken
import com.cylara.identity.i18n.UpdateProfile
import com.cylara.identity.i18n.UpdateSuccessStrings
import com.cylara.identity.i18n.WhatsIncludedStrings

import kotlinx.datetime.format.MonthNames

/**
 * Named arguments make each entry independent of constructor order. Embedded "\n" sequences force
 * line breaks in titles. The "{email}" token in crossApp.confirm is kept as literal text here, so
 * any substitution must happen wherever the string is used. MonthNames from kotlinx.datetime
 * requires exactly twelve names, with index 0 as January; a longer or shorter list makes this
 * initializer throw. passkeyCreated sets altButton to null, so that screen has no secondary label.
 * The dialog title lambda ignores both arguments and returns the same sentence for any input.
 */
internal val spanishStrings = Strings(
    navigation = NavigationStrings(backButton = "Atrás", closeButton = "Cerrar"),
    errors = Errors(
        unknownError = "Se ha producido un error. Por favor inténelo más tarde.",
        networkError = "La conexión a internet no está disponible. Conéctese a internet y vuelva a intentarlo.",
        profileAlreadyExists = "Ya existe un perfil para este correo electrónico. Use el siguiente enlace para iniciar sesión o use un correo electrónico distinto para crear su perfil.",
        profileNotFound = "No existe un perfil asociado con ese correo electrónico. Use otro correo electrónico o el siguiente enlace para crear un perfil.",
        profileNotFoundOTC = "No logramos encontrar un perfil con el correo electrónico proveído. Por favor inténtelo de nuevo o cree un perfil nuevo.",
        invalidEmailAddress = "Por favor, ingresa una dirección de correo electrónico válida.",
        passwordInvalid = "Por favor ingrese una contraseña válida.",
        authenticationFailed = "Correo electrónico o contraseña incorrecta. Por favor inténtelo más tarde.",
        authenticationFailedOTC = "Este código no es valido o se caducó, por favor use el siguiente enlace para reenviar el correo electrónico.",
        authenticationFailedPasskey = "¡Ups! No pudimos iniciar sesión con la clave de acceso. Por favor, inténtalo de nuevo o explora otras opciones de inicio de sesión a continuación.",
        invalidOTCCode = "Este código se ha caducado, por favor use el siguiente enlace para reenviar el correo electrónico.",
        accountLocked = "Se han realizado demasiados intentos para ingresar. Por favor inteńtelo más tarde.",
        unauthorized = "La contraseña no es la correcta. Por favor inténtelo de nuevo."
    ),
    dataInput = DataInput(
        requiredLabel = StringWithA11y(
            value = "*requerido",
            accessibilityText = "Todos los campos etiquetados como \"requerido\" deben de ser completados"
        ),
        password = "Contraseña",
        showPassword = "Mostrar Contraseña",
        hidePassword = "Esconder Contraseña",
        passwordValidations = PasswordValidations(
            atLeastTenChars = "Al menos 10 caracteres",
            containsLetter = "Al menos una letra",
            containsNumber = "Al menos un número",
            fewerThanFifthChars = "No puede exceder los 50 caracteres",
            cannotContainPassword = "No puede contener \"password\"",
            cannotContainForbiddenChars = "No puede contener <>& ni espacios",
            cannotContainEmail = "Su correo no puede ser su contraseña"
        ),
        firstName = "Nombre",
        lastName = "Apellido",
        birthDate = "Fecha de nacimiento",
        birthYear = "Año de nacimiento",
        gender = "Género",
        phoneNumber = "Número Telefónico",
        address = "Dirección Postal",
        address2 = "Apt, Suite, Unidad, Edificio",
        city = "Ciudad",
        state = "Estado",
        zipCode = "Código Postal",
        genderOptions = DataInputGender(
            man = "Hombre", woman = "Mujer", preferNotToSay = "Prefiero no decir", noneAbove = "Ninguno de los anteriores"
        ),
        monthNames = MonthNames(
            listOf(
                "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre",
                "Noviembre", "Diciembre",
            )
        ),
        stateOptions = listOf(
            "Fuerzas Armadas America", "Fuerzas Armadas Europa", "Alabama", "Fuerzas Armadas Pacifico", "Alaska", "Samoa Americana", "Arizona",
            "Arkansas", "California", "Colorado", "Connecticut", "Delaware", "District of Columbia", "Florida", "Georgia", "Guam", "Hawái", "Idaho",
            "Illinois", "Indiana", "Iowa", "Kansas", "Kentucky", "Luisiana", "Maine", "Maryland", "Massachusetts", "Míchigan", "Minnesota",
            "Mississippi", "Misuri", "Montana", "Nebraska", "Nevada", "Nuevo Hampshire", "Nueva Jersey", "Nuevo México", "Nueva York",
            "Carolina del Norte", "Dakota del Norte", "Islas Marianas del Norte", "Ohio", "Oklahoma", "Oregón", "Pensilvania", "Puerto Rico",
            "Rhode Island", "Carolina del Sur", "Dakota del Sur", "Tennessee", "Texas", "Utah", "Vermont", "Islas Vírgenes", "Virginia", "Washington",
            "Virginia Occidental", "Wisconsin", "Wyoming",
        ),
        bottomSheetPicker = BottomSheetPicker(confirm = "Confirmar", cancel = "Cancelar")
    ),
    dataInputErrors = DataInputErrors(
        cannotContainInvalidCharacters = "Este campo no puede contener caracteres especiales o números.",
        invalidFirstName = "Por favor, ingresa un nombre válido.",
        invalidLastName = "Por favor, ingresa un apellido válido.",
        invalidStreetAddress = "Por favor ingresa una dirección postal válida.",
        invalidAddressLine2 = "Por favor ingresa un apt, suite, unidad, edificio válido",
        invalidCity = "Por favor ingresa una ciudad válida.",
        invalidZipCode = "Por favor ingrese un código postal válido.",
        invalidTelephoneNumber = "Por favor, ingresa un número telefónico válido.",
        invalidBirthYear = "Seleccione un año de nacimiento.",
        invalidBirthDate = "Seleccione una fecha de nacimiento válida.",
        invalidGender = "Seleccione un género.",
        invalidState = "Seleccione un estado.",
        phoneNumberCanOnlyContainDigits = "Números telefónicos solo pueden contener cifras.",
        phoneNumberMustBeTenChars = "Números telefónicos deben de contener diez caracteres."
    ),
    whatsIncluded = WhatsIncludedStrings(
        subtitle = "Siempre estamos agregando nuevos contenidos y plataformas. ¡Vuelve para saber más!",
        benefits = listOf(
            "Manténte actualizado sobre todos tus programas y contenido de Northwind.",
            "Conecta tus dispositivos para acceder en cualquier lugar y en cualquier momento.",
            "Créditos para premium, contenido exclusivo y beneficios especiales.",
        ),
        brandImageTemplate = "Marcas de Northwind:",
        loggedInButtonText = "EXPLORA NORTHWIND",
        loggedOutButtonText = "CREAR PERFIL"
    ),
    // Common functionality
    loading = LoadingStrings(
        title = "Un momento por favor…",
        subtitle = "Estamos procesando su pedido. Gracias por su paciencia."
    ),
    dropoutDialog = DropoutDialog(
        title = "¿Listo para salir de esta página?",
        description = "Estará cerrando su sesión de perfil con Northwind y los cambios que haya hecho podrían no ser guardados.",
        positiveButton = "Salir",
        negativeButton = "Aún No"
    ),
    common = CommonStrings(
        yes = "Sí",
        contactSupportPrefix = "¿No puedes recordar el correo electrónico que usaste?",
        contactSupportLink = "Contactar a Soporte"
    ),
    commonAuthentication = CommonAuthentication(
        dontHaveAProfile = "¿No tienes un perfil de Northwind?",
        createProfile = "Crear perfil",
        forgotPassword = "¿Olvidó su contraseña?",
    ),
    singleLaneAuthentication = SingleLaneAuthentication(
        title = "Inicia sesión o crea tu perfil\nde Northwind",
        submitButton = "CONTINÚA CON TU CORREO ELECTRÓNICO"
    ),
    loginPasswordlessFork = LoginPasswordlessFork(
        title = "Inicia sesión o crea tu perfil\nde Northwind",
        submitButton = "CONTINÚA CON TU CORREO ELECTRÓNICO"
    ),
    createProfileEmailOnlySuccess = CreateProfileEmailOnlySuccess(
        title = "¡Gracias por apuntarse!\nSu perfil está listo",
        subtitle = "¡Ahora recibirá lo último sobre sus series y películas favoritas!",
        primaryButton = "INICIAR SESIÓN AHORA",
        secondaryButton = "Tal vez luego"
    ),
    alternativeAuthentication = AlternativeAuthentication(
        google = "Continuar con Google",
        apple = "Continuar con Apple",
        passkey = "Continuar con una clave de acceso",
        orGroupDivider = "O"
    ),
    successStrings = SuccessStrings(
        title = "¡Bienvenido a Northwind!\nExplore el contenido de multiples plataformas.",
        whatsIncludedLink = "¿Qué es un Perfil Northwind?",
        actionButton = "EXPLORA NORTHWIND"
    ),
    forgotPassword = ForgotPassword(
        title = "Recomponer contraseña",
        subtitle = "Ingrese su correo electrónico y le enviaremos\nintrucciones sobre cómo crear una nueva contraseña.",
        continueButton = "Continuar",
        footer = "¿No puedes recordar el correo electrónico que usaste? \n Contactar a Soporte",
    ),
    forgotPasswordSuccess = ForgotPasswordSuccess(
        title = "Revisa tu correo electrónico",
        subtitle = "Hemos enviado el pedido para restablecer la contraseña a",
        body = "Si un perfil ha sido creado con ese correo electrónico, recibirá un enlace para restablecer su contraseña. El enlace se caducará en 30 minutos.",
        logInButton = "INICIAR SESIÓN",
    ),
    updateSuccess = UpdateSuccessStrings(
        title = "Logrado",
        subtitle = "Su contraseña ha sido restablecida y ya puede iniciar su sesión.",
        actionButton = "Regresar a Northwind"
    ),
    updatePasswordWithTokenScreen = UpdatePasswordWithToken(
        title = "Crea Tu Nueva Contraseña", newPasswordLabel = "Contraseña", submitButton = "CONTINUAR"
    ),
    updatePasswordWithPassword = UpdatePasswordWithPassword(
        title = "Crea Tu Nueva Contraseña",
        currentPasswordLabel = "Contraseña Actual",
        newPasswordLabel = "Nueva Contraseña",
        submitButton = "Actualizar contraseña"
    ),
    manageProfile = ManageProfileStrings(
        title = "Administrar Cuenta",
        personalDetailsSectionTitle = "Datos Personales",
        accountInformationSectionTitle = "Información de Perfil",
        deleteMyProfileLink = "Eliminar Mi Perfil",
        editLink = "Editar",
        verifiedLabel = "Verificado",
        deleteProfileDialogTitle = "¿Estás seguro que quieres eliminar tu perfil?",
        deletingProfileMessage = "Eliminando Perfil",
        profileDeletedMessage = "Perfil Eliminado",
        sendingEmailVerificationMessage = "Enviado Correo Electrónico de Verificación",
        emailVerificationEmailSentMessage = "Correo Electrónico Enviado"
    ),
    updateProfile = UpdateProfile(
        title = "Datos Personales", submitButton = "ACTUALIZAR"
    ),
    // Landing page
    login = Login(
        title = "Iniciar sesión en tu\nperfil de Northwind", submitButton = "INICIAR SESIÓN"
    ),
    loginWithPassword = LoginWithPassword(
        title = "Iniciar sesión con contraseña",
        submitButton = "INICIAR SESIÓN",
        otherLoginOptions = "OTRAS OPCIONES PARA INICIAR SESIÓN"
    ),
    // Passwordless login for existing user
    oneTimeCodePasswordless = OneTimeCodePasswordless(
        title = "Iniciar sesión en tu\nperfil de Northwind",
        emailConfirmationLabel = "Ingresa el código temporal que fue enviado a",
        emailCheckSpamLabel = "Si no lograste encontrar nuestro correo electrónico,\npor favor revisa la carpeta de spam.",
        resendCodeButton = "Reenviar código",
        loginWithPasswordButton = "INICIAR SESIÓN CON CONTRASEÑA",
        havingTroubleButton = "¿Tienes problemas para ingresar?",
        fieldHint = "Ingresar código",
        sendingCode = "Enviando un código temporal",
        codeSendSuccessfully = "Un código nuevo ha sido enviado a tu correo electrónico.",
    ),
    // New User: Create Profile Page: optional email input
    createProfileEmailOnly = CreateProfileEmailOnly(
        title = "¡Manténte al día con tus series favoritas!",
        subtitle = "¿Quieres recibir lo último y lo mejor directamente a tu buzón? Usa tu correo electrónico para crear un Perfil de Northwind - ¡sin necesitar una contraseña! - y únete a nuestra lista.",
        submitButton = "¡INCRÍBAME!"
    ),
    // Data Collection Page
    commonRegistration = CommonRegistration(
        alreadyHaveAProfile = "¿Ya tienes un perfil de Northwind?", login = "Iniciar sesión"
    ),
    createProfile = CreateProfileFirstParty(
        title = "Crea tu Perfil\nde Northwind", submitButton = "CREAR PERFIL"
    ),
    createProfileThirdParty = CreateProfileThirdParty(
        appleTitle = "Crear Perfil con Apple",
        googleTitle = "Crear Perfil con Google",
        emailConfirmationLabel = "Estás creando un perfil de Northwind usando:",
        submitButton = "CREAR PERFIL"
    ),
    createProfileOptions = CreateProfileOptions(
        title = "Crea tu Perfil\nde Northwind", whatsIncludedLink = "¿Qué es un Perfil Northwind?", createProfileWithEmailButton = "CREA TU PERFIL CON EMAIL"
    ),
    // Allowing user to add shipping address
    addShippingAddress = AddShippingAddress(
        title = "Agregar Una Dirección de\nEnvío A Su Perfil",
        subtitle = "¡Ahora puede disfrutar de un proceso de compra más rápido tras agregar su dirección de envío a su perfil!",
        submitButton = "GUARDAR Y CONTINUAR",
        altButton = "Tal vez luego"
    ),
    completeProfile = CompleteProfile(title = "Completar Su\nPerfil de Northwind", submitButton = "COMPLETAR MI PERFIL"),
    // Passkeys creation prompt
    createPasskey = PasskeyStrings(
        title = "Crea una clave de acceso para tu inicio de sesión en el perfil de Northwind",
        primaryButton = "CONTINUAR",
        subtitle = "Configurar tu clave de acceso te permite iniciar sesión en tu perfil de Northwind sin contraseña (por ejemplo, utilizando tu huella dactilar, rostro o código de acceso de pantalla en su lugar)\n\nPor favor, ten en cuenta que si este es un dispositivo compartido,\nno debes crear una nueva clave de acceso.",
        altButton = "Tal vez luego"
    ),
    passkeyCreated = PasskeyStrings(
        title = "¡Se ha creado la clave de acceso!",
        primaryButton = "CONTINUAR",
        subtitle = "Podrás iniciar sesión en tu perfil con tu huella dactilar, rostro o código de acceso de pantalla.",
        altButton = null
    ),
    passkeyCreationError = PasskeyErrorReasons(
        serverError = PasskeyStrings(
            title = "No se pudo guardar su clave de acceso",
            primaryButton = "INTENTARLO DE NUEVO",
            subtitle = "Oops, ¡algo salió mal!\nPor favor inténtelo de nuevo o cree su clave de acceso más tarde.",
            altButton = "Tal vez luego",
        ),
        credentialExists = PasskeyStrings(
            title = "Ya creaste una contraseña utilizando este dispositivo",
            primaryButton = "CONTINUAR",
            subtitle = "Ya existe una clave de paso con tu dispositivo actual. Puedes crear una clave de paso usando otro dispositivo.",
            altButton = "Usar otro dispositivo",
        )
    ),
    crossApp = LoginCrossApp(
        title = "Continúe con su\nperfil de Northwind",
        subtitle = "¡Usa el mismo perfil de Northwind al que has ingresado para obtener acceso a todas las marcas de la familia de Northwind!",
        continueButton = "CONTINUAR",
        noThanksButton = "NO, GRACIAS",
        confirm = "Desea acceder a Northwind como {email}?",
        permissionDeniedError = "Para completar la autenticación, primero debe habilitar la funcionalidad de compartir su sesión.",
        dialogStrings = LoginCrossAppDialog(
            continueButton = "Continuar",
            cancelButton = "Cancelar",
            subtitle = "Esto permite que el sitio y la aplicación compartan su información.",
            title = { _, _ ->
                "Si trata de continuar sin antes aceptar estos términos y condiciones, el acceso a su perfil será limitado."
            },
        )
    )
)
