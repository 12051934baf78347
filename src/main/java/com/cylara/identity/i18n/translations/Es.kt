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

val spanishStrings = Strings(
    navigation = NavigationStrings(back = "Atrás", close = "Cerrar"),
    errors = Errors(
        general = "Se ha producido un error. Por favor inténelo más tarde.",
        offline = "La conexión a internet no está disponible. Conéctese a internet y vuelva a intentarlo.",
        eUnknown = "Ya existe un perfil para este correo electrónico. Use el siguiente enlace para iniciar sesión o use un correo electrónico distinto para crear su perfil.",
        noProfileExists = "No existe un perfil asociado con ese correo electrónico. Use otro correo electrónico o el siguiente enlace para crear un perfil.",
        invalidEmail = "No logramos encontrar un perfil con el correo electrónico proveído. Por favor inténtelo de nuevo o cree un perfil nuevo.",
        invalidEmailError = "Por favor, ingresa una dirección de correo electrónico válida.",
        invalidPasswordError = "Por favor ingrese una contraseña válida.",
        incorrectEmailOrPassword = "Correo electrónico o contraseña incorrecta. Por favor inténtelo más tarde.",
        invalidCodeOnEmailVerification = "Este código no es valido o se caducó, por favor use el siguiente enlace para reenviar el correo electrónico.",
        authenticationError = "¡Ups! No pudimos iniciar sesión con la clave de acceso. Por favor, inténtalo de nuevo o explora otras opciones de inicio de sesión a continuación.",
        invalidCodeOnResetPassword = "Este código se ha caducado, por favor use el siguiente enlace para reenviar el correo electrónico.",
        testAccountError = "Se han realizado demasiados intentos para ingresar. Por favor inteńtelo más tarde.",
        resetPasswordErrorMessage = "La contraseña no es la correcta. Por favor inténtelo de nuevo."
    ),
    dataInput = DataInput(
        required = StringWithA11y(
            text = "*requerido",
            a11y = "Todos los campos etiquetados como \"requerido\" deben de ser completados"
        ),
        passwordLabel = "Contraseña",
        showPasswordText = "Mostrar Contraseña",
        hidePasswordText = "Esconder Contraseña",
        passwordRules = PasswordValidations(
            passwordRuleLong = "Al menos 10 caracteres",
            passwordRuleLetter = "Al menos una letra",
            passwordRuleNumber = "Al menos un número",
            passwordRuleExcessChar = "No puede exceder los 50 caracteres",
            passwordRuleInvalidChar = "No puede contener \"password\"",
            passwordRuleEmailRestriction = "No puede contener <>& ni espacios",
            invalidPasswordError = "Su correo no puede ser su contraseña"
        ),
        firstNameLabel = "Nombre",
        lastNameLabel = "Apellido",
        dateOfBirthLabel = "Fecha de nacimiento",
        yearOfBirthLabel = "Año de nacimiento",
        genderLabel = "Género",
        phoneNumberLabel = "Número Telefónico",
        postalAddressLabel = "Dirección Postal",
        postalAddress2Label = "Apt, Suite, Unidad, Edificio",
        cityLabel = "Ciudad",
        stateLabel = "Estado",
        zipCodeLabel = "Código Postal",
        gender = DataInputGender(
            male = "Hombre", female = "Mujer", other = "Prefiero no decir", none = "Ninguno de los anteriores"
        ),
        shortMonthNames = MonthNames(
            listOf(
                "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre",
                "Noviembre", "Diciembre",
            )
        ),
        usAgents = listOf(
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
        invalidName = "Este campo no puede contener caracteres especiales o números.",
        invalidFirstName = "Por favor, ingresa un nombre válido.",
        invalidLastName = "Por favor, ingresa un apellido válido.",
        invalidPostalAddress = "Por favor ingresa una dirección postal válida.",
        invalidPostalAddress2 = "Por favor ingresa un apt, suite, unidad, edificio válido",
        invalidCity = "Por favor ingresa una ciudad válida.",
        invalidZipCode = "Por favor ingrese un código postal válido.",
        invalidPhoneNumber = "Por favor, ingresa un número telefónico válido.",
        yearOfBirthError = "Seleccione un año de nacimiento.",
        dateOfBirthError = "Seleccione una fecha de nacimiento válida.",
        genderError = "Seleccione un género.",
        stateError = "Seleccione un estado.",
        phoneNumberTypes = "Números telefónicos solo pueden contener cifras.",
        phoneNumberLength = "Números telefónicos deben de contener diez caracteres."
    ),
    whatsIncluded = WhatsIncludedStrings(
        footerText = "Siempre estamos agregando nuevos contenidos y plataformas. ¡Vuelve para saber más!",
        benefits = listOf(
            "Manténte actualizado sobre todos tus programas y contenido de Northwind.",
            "Conecta tus dispositivos para acceder en cualquier lugar y en cualquier momento.",
            "Créditos para premium, contenido exclusivo y beneficios especiales.",
        ),
        brandsTitle = "Marcas de Northwind:",
        exploreButton = "EXPLORA NORTHWIND",
        createProfileButton = "CREAR PERFIL"
    ),
    // Common functionality
    loadingStrings = LoadingStrings(
        title = "Un momento por favor…",
        content = "Estamos procesando su pedido. Gracias por su paciencia."
    ),
    dropoutWarningDialog = DropoutDialog(
        title = "¿Listo para salir de esta página?",
        content = "Estará cerrando su sesión de perfil con Northwind y los cambios que haya hecho podrían no ser guardados.",
        positiveButton = "Salir",
        negativeButton = "Aún No"
    ),
    commonStrings = CommonStrings(
        yes = "Sí",
        cantRememberEmail = "¿No puedes recordar el correo electrónico que usaste?",
        contactSupport = "Contactar a Soporte"
    ),
    commonAuthentication = CommonAuthentication(
        dontHaveProfile = "¿No tienes un perfil de Northwind?",
        createProfile = "Crear perfil",
        forgotPassword = "¿Olvidó su contraseña?",
    ),
    lookoutState = SingleLaneAuthentication(
        pageTitle = "Inicia sesión o crea tu perfil\nde Northwind",
        pageDescription = "CONTINÚA CON TU CORREO ELECTRÓNICO"
    ),
    forkState = LoginPasswordlessFork(
        pageTitle = "Inicia sesión o crea tu perfil\nde Northwind",
        pageDescription = "CONTINÚA CON TU CORREO ELECTRÓNICO"
    ),
    loginSuccessState = CreateProfileEmailOnlySuccess(
        pageTitle = "¡Gracias por apuntarse!\nSu perfil está listo",
        pageContent = "¡Ahora recibirá lo último sobre sus series y películas favoritas!",
        continueButton = "INICIAR SESIÓN AHORA",
        skippedButton = "Tal vez luego"
    ),
    alternativeLoginMethods = AlternativeAuthentication(
        googleButton = "Continuar con Google",
        appleButton = "Continuar con Apple",
        passwordLess = "Continuar con una clave de acceso",
        divider = "O"
    ),
    successStrings = SuccessStrings(
        pageTitle = "¡Bienvenido a Northwind!\nExplore el contenido de multiples plataformas.",
        learnMoreText = "¿Qué es un Perfil Northwind?",
        continueButton = "EXPLORA NORTHWIND"
    ),
    forgotPassword = ForgotPassword(
        pageTitle = "Recomponer contraseña",
        pageDescription = "Ingrese su correo electrónico y le enviaremos\nintrucciones sobre cómo crear una nueva contraseña.",
        forgotPasswordButton = "Continuar",
        cantRemember = "¿No puedes recordar el correo electrónico que usaste? \n Contactar a Soporte",
    ),
    forgotPasswordSuccess = ForgotPasswordSuccess(
        title = "Revisa tu correo electrónico",
        emailFormat = "Hemos enviado el pedido para restablecer la contraseña a",
        description = "Si un perfil ha sido creado con ese correo electrónico, recibirá un enlace para restablecer su contraseña. El enlace se caducará en 30 minutos.",
        button = "INICIAR SESIÓN",
    ),
    updateForgotPasswordSuccess = UpdateSuccessStrings(
        title = "Logrado",
        content = "Su contraseña ha sido restablecida y ya puede iniciar su sesión.",
        continueButton = "Regresar a Northwind"
    ),
    updatePasswordToken = UpdatePasswordWithToken(
        pageTitle = "Crea Tu Nueva Contraseña", passwordLabel = "Contraseña", nextButton = "CONTINUAR"
    ),
    updatePasswordPassword = UpdatePasswordWithPassword(
        pageTitle = "Crea Tu Nueva Contraseña",
        passwordLabel = "Contraseña Actual",
        newPasswordLabel = "Nueva Contraseña",
        nextButton = "Actualizar contraseña"
    ),
    manageAccountStrings = ManageProfileStrings(
        title = "Administrar Cuenta",
        personalData = "Datos Personales",
        profile = "Información de Perfil",
        deleteMyProfile = "Eliminar Mi Perfil",
        edit = "Editar",
        verified = "Verificado",
        areYouSure = "¿Estás seguro que quieres eliminar tu perfil?",
        deletingProfile = "Eliminando Perfil",
        profileDeleted = "Perfil Eliminado",
        verificationEmailSent = "Enviado Correo Electrónico de Verificación",
        emailSent = "Correo Electrónico Enviado"
    ),
    updateProfile = UpdateProfile(
        profile = "Datos Personales", nextButton = "ACTUALIZAR"
    ),
    // Landing page
    landing = Login(
        landingPageTitle = "Iniciar sesión en tu\nperfil de Northwind", nextButton = "INICIAR SESIÓN"
    ),
    loginPassword = LoginWithPassword(
        pageTitle = "Iniciar sesión con contraseña",
        nextButton = "INICIAR SESIÓN",
        backToFork = "OTRAS OPCIONES PARA INICIAR SESIÓN"
    ),
    // Passwordless login for existing user
    oneTimeCodePasswordless = OneTimeCodePasswordless(
        pageTitle = "Iniciar sesión en tu\nperfil de Northwind",
        pageDescription = "Ingresa el código temporal que fue enviado a",
        pageWarning = "Si no lograste encontrar nuestro correo electrónico,\npor favor revisa la carpeta de spam.",
        resendButton = "Reenviar código",
        passwordButton = "INICIAR SESIÓN CON CONTRASEÑA",
        supportLink = "¿Tienes problemas para ingresar?",
        nextButton = "Ingresar código",
        codeSentTitle = "Enviando un código temporal",
        codeSentDescription = "Un código nuevo ha sido enviado a tu correo electrónico.",
    ),
    // New User: Create Profile Page: optional email input
    builderMarketingOptIn = CreateProfileEmailOnly(
        headline = "¡Manténte al día con tus series favoritas!",
        description = "¿Quieres recibir lo último y lo mejor directamente a tu buzón? Usa tu correo electrónico para crear un Perfil de Northwind - ¡sin necesitar una contraseña! - y únete a nuestra lista.",
        submitButton = "¡INCRÍBAME!"
    ),
    // Data Collection Page
    registration = CommonRegistration(
        hasProfile = "¿Ya tienes un perfil de Northwind?", logIn = "Iniciar sesión"
    ),
    dataCollectionPage = CreateProfileFirstParty(
        pageTitle = "Crea tu Perfil\nde Northwind", buttonText = "CREAR PERFIL"
    ),
    dataCollectionPage3rd = CreateProfileThirdParty(
        googleText = "Crear Perfil con Apple",
        appleText = "Crear Perfil con Google",
        defaultText = "Estás creando un perfil de Northwind usando:",
        buttonText = "CREAR PERFIL"
    ),
    createProfileOptionsPage = CreateProfileOptions(
        pageTitle = "Crea tu Perfil\nde Northwind", bottomText = "¿Qué es un Perfil Northwind?", buttonText = "CREA TU PERFIL CON EMAIL"
    ),
    // Allowing user to add shipping address
    addShippingAddress = AddShippingAddress(
        title = "Agregar Una Dirección de\nEnvío A Su Perfil",
        description = "¡Ahora puede disfrutar de un proceso de compra más rápido tras agregar su dirección de envío a su perfil!",
        buttonText = "GUARDAR Y CONTINUAR",
        skipButton = "Tal vez luego"
    ),
    completeProfile = CompleteProfile(pageTitle = "Completar Su\nPerfil de Northwind", confirmButton = "COMPLETAR MI PERFIL"),
    // Passkeys creation prompt
    passkeysPrompt = PasskeyStrings(
        title = "Crea una clave de acceso para tu inicio de sesión en el perfil de Northwind",
        primaryButton = "CONTINUAR",
        alternativeText = "Configurar tu clave de acceso te permite iniciar sesión en tu perfil de Northwind sin contraseña (por ejemplo, utilizando tu huella dactilar, rostro o código de acceso de pantalla en su lugar)\n\nPor favor, ten en cuenta que si este es un dispositivo compartido,\nno debes crear una nueva clave de acceso.",
        secondaryButton = "Tal vez luego"
    ),
    passkeysCreated = PasskeyStrings(
        title = "¡Se ha creado la clave de acceso!",
        primaryButton = "CONTINUAR",
        alternativeText = "Podrás iniciar sesión en tu perfil con tu huella dactilar, rostro o código de acceso de pantalla.",
        secondaryButton = null
    ),
    passkeysCreationError = PasskeyErrorReasons(
        serverError = PasskeyStrings(
            title = "No se pudo guardar su clave de acceso",
            primaryButton = "INTENTARLO DE NUEVO",
            alternativeText = "Oops, ¡algo salió mal!\nPor favor inténtelo de nuevo o cree su clave de acceso más tarde.",
            secondaryButton = "Tal vez luego",
        ),
        credentialExists = PasskeyStrings(
            title = "Ya creaste una contraseña utilizando este dispositivo",
            primaryButton = "CONTINUAR",
            alternativeText = "Ya existe una clave de paso con tu dispositivo actual. Puedes crear una clave de paso usando otro dispositivo.",
            secondaryButton = "Usar otro dispositivo",
        )
    ),
    crossAppSignIn = LoginCrossApp(
        title = "Continúe con su\nperfil de Northwind",
        content = "¡Usa el mismo perfil de Northwind al que has ingresado para obtener acceso a todas las marcas de la familia de Northwind!",
        button = "CONTINUAR",
        buttonAlt = "NO, GRACIAS",
        accessEmail = "Desea acceder a Northwind como {email}?",
        policyConfirm = "Para completar la autenticación, primero debe habilitar la funcionalidad de compartir su sesión.",
        confirmLoginPage = LoginCrossAppDialog(
            confirm = "Continuar",
            cancel = "Cancelar",
            dispatcherTitle = "Esto permite que el sitio y la aplicación compartan su información.",
            policyBypassWarning = {
                "Si trata de continuar sin antes aceptar estos términos y condiciones, el acceso a su perfil será limitado."
            },
        )
    )
)
