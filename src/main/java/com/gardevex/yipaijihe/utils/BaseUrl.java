/*
 * Builds the request addresses the app's network calls use. Most static methods append a fixed
 * relative path to the HOST base and return the result. A few build on the fixed WEB_HOST, WEBHOST
 * or APPMANAGER bases instead, or return complete literal addresses that ignore HOST. Each method
 * concatenates at the moment it is called, so reassigning HOST changes what every later HOST-based
 * call returns, while strings already handed out keep the old base. The class also holds shared
 * text (the agreement body and withdrawal rules) and one piece of mutable state, imageVeUrl, which
 * setImageVeUrl must fill before getImageVeUrl returns more than the bare HOST.
 */
package com.gardevex.yipaijihe.utils;

public class BaseUrl {
    /**
     * Final, so the share-image and invitation addresses built on it cannot be redirected at
     * runtime. The paths appended to it have no leading slash, so the trailing "/" here is what
     * separates the host from the path.
     */
    public static final String WEB_HOST = "https://prdapp.service-c.example/";

    /**
     * Public, static and not final, so any class may replace it at runtime, and each HOST-based
     * method reads the current value on every call. It must end in "/", because paths are appended
     * with no leading slash: with HOST "h/", getRelation yields "h/getRelation", but with "h" it
     * would yield "hgetRelation". Port 443 is the https default, so spelling it out does not
     * change the server reached.
     */
    public static String HOST = "https://api.service-a.example:443/";

    /**
     * Private and plain http. Within this class only getActivityFollowUrl, getActivityRecommendUrl
     * and getActivitySameCityUrl read it, so changing HOST leaves those three addresses unchanged.
     */
    private static final String WEBHOST = "http://192.168.0.129/";
    //用户协议正文
    public static String tempStr = "示例企业甲在此特别提醒您。用户在注册成为用户之前，请认真阅读本《用户协议》（以下简称“协议”），确保您充分理解本协议中各条款。请您审慎阅读并选择接受或不接受本协议。除非您接受本协议所有条款，否则您无权注册、登录或使用本协议所涉服务。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。 本协议约定示例企业甲与用户之间关于“友空”软件服务（以下简称“服务”）的权利义务。“用户”是指注册、登录、使用本服务的个人。本协议可由示例企业甲随时更新，更新后的协议条款一旦公布即代替原来的协议条款，恕不再另行通知，用户可在本网站查阅最新版协议条款。在示例企业甲修改协议条款后，如果用户不接受修改后的条款，请立即停止使用示例企业甲提供的服务，用户继续使用示例企业甲提供的服务将被视为接受修改后的协议。\n\n一、帐号注册\n1、用户在使用本服务前需要注册一个“友空”帐号。“友空”帐号应当使用手机号码注册，请用户使用尚未注册“友空”帐号的手机号码，以及未被示例企业甲根据本协议封禁的手机号码注册“友空”帐号。示例企业甲可以根据用户需求或产品需要对帐号注册和绑定的方式进行变更，而无须事先通知用户。\n\n2、用户完成注册允许使用位置信息即表明用户同意示例企业甲提取、公开及使用用户的地理位置信息。如用户需要终止向其他用户公开其地理位置信息，可自行设置。\n\n3、鉴于“友空”帐号的注册方式，您同意示例企业甲在注册时将使用您提供的手机号码及/或自动提取您的手机号码及自动提取您的手机设备识别码等信息用于注册。\n\n4、在用户注册及使用本服务时，示例企业甲需要搜集能识别用户身份的个人信息以便示例企业甲可以在必要时联系用户，或为用户提供更好的使用体验。示例企业甲搜集的信息包括但不限于用户的姓名、性别、年龄、出生日期、身份证号、地址、学校情况、公司情况、所属行业、兴趣爱好、常出没的地方、个人说明；示例企业乙同意对这些信息的使用将受限于第三条用户个人隐私信息保护的约束。\n\n5、“友空”软件服务仅面向成年人使用，任何16岁以下的用户不得下载和使用本服务。\n\n二、服务内容\n1、本服务的具体内容由示例企业甲根据实际情况提供，包括但不限于授权用户通过其帐号进行上传照片、好友匹配、资料填写、社交聊天。示例企业甲可以对其提供的服务予以变更，且示例企业甲提供的服务内容可能随时变更；用户将会收到示例企业甲关于服务变更的通知。\n\n2、示例企业甲提供的服务包含免费服务与收费服务。用户可以通过付费方式购买收费服务，对于收费服务，示例企业甲会在用户使用之前给予用户明确的提示，只有用户根据提示确认其同意按照前述支付方式支付费用并完成了支付行为，用户才能使用该等收费服务。支付行为的完成以银行或第三方支付平台生成“支付已完成”的确认通知为准。\n\n三、所需获取的权限\n1、地理位置\n\n当您使用与位置有关的服务时，我们可能会记录您设备所在的位置信息，以便为您提供相关服务，如根据地理位置进行匹配服务。\n\n2、照片\n\n当您上传照片时，我们会需要您开启获取照片权限，从而为您提供发布照片的服务。\n\n3、麦克风\n\n当您录制音频时，我们会需要您开启获取麦克风的权限，以便为您更好地提供录制音频并上传发布的服务。\n\n4、相机\n\n当您需要拍照上传照片时，我们会需要您开启获取相机权限，从而为您提供拍照上传照片的服务。\n\n5、通知\n\n我们会需要您开启通知的权限，以便为您提供实时消息提醒的服务。\n\n6、蜂窝移动数据\n\n我们会需要您开启蜂窝移动数据权限，以便为您提供网络服务。\n\n四、用户个人隐私信息保护\n1、用户在注册帐号或使用本服务的过程中，可能需要填写或提交一些必要的信息，如法律法规、规章规范性文件（以下称“法律法规”）规定的需要填写的身份信息。如用户提交的信息不完整或不符合法律法规的规定，则用户可能无法使用本服务或在使用本服务的过程中受到限制。\n\n2、个人隐私信息是指涉及用户个人身份或个人隐私的信息，比如，用户真实姓名、身份证号、手机号码、手机设备识别码、IP地址、用户聊天记录。非个人隐私信息是指用户对本服务的操作状态以及使用习惯等明确且客观反映在示例企业甲服务器端的基本记录信息、个人隐私信息范围外的其它普通信息，以及用户同意公开的上述隐私信息。\n\n3、尊重用户个人隐私信息的私有性是示例企业甲的一贯制度，示例企业甲将采取技术措施和其他必要措施，确保用户个人隐私信息安全，防止在本服务中收集的用户个人隐私信息泄露、毁损或丢失。在发生前述情形或者示例企业甲发现存在发生前述情形的可能时，将及时采取补救措施。\n\n(1) 示例企业甲根据法律法规规定或有权机关的指示提供用户的个人隐私信息；\n\n(2) 由于用户将其用户密码告知他人或与他人共享注册帐户与密码，由此导致的任何个人信息的泄漏，或其他非因示例企业甲原因导致的个人隐私信息的泄露；\n\n(3) 用户自行向第三方公开其个人隐私信息；\n\n(4) 用户与示例企业甲及合作单位之间就用户个人隐私信息的使用公开达成约定，示例企业甲因此向合作单位公开用户个人隐私信息；\n\n(5) 任何由于黑客攻击、电脑病毒侵入及其他不可抗力事件导致用户个人隐私信息的泄露。\n\n5、用户同意示例企业甲可在以下事项中使用用户的个人隐私信息：\n\n(1) 示例企业甲向用户及时发送重要通知，如软件更新、本协议条款的变更；\n\n(2) 示例企业甲内部进行审计、数据分析和研究等，以改进示例企业甲的产品、服务和与用户之间的沟通；\n\n(3) 依本协议约定，示例企业甲管理、审查用户信息及进行处理措施；\n\n(4) 《隐私协议》中的有关处理措施\n\n(5) 适用法律法规规定的其他事项。\n\n除上述事项外，如未取得用户事先同意，示例企业甲不会将用户个人隐私信息使用于任何其他用途。\n\n6、为了改善示例企业甲的技术和服务，向用户提供更好的服务体验，示例企业甲或可会自行收集使用或向第三方提供用户的非个人隐私信息。\n\n五、内容规范\n1、本条所述内容是指用户使用本服务过程中所制作、上载、复制、发布、传播的任何内容，包括但不限于帐号头像、名称、用户说明等注册信息及认证资料，或文字、语音、图片、视频、图文等发送、回复或自动回复消息和相关链接页面，以及其他使用帐号或本服务所产生的内容。\n\n2、用户不得利用“友空”帐号或本服务制作、上载、复制、发布、传播如下法律、法规和政策禁止的内容：\n\n(1) 反对宪法所确定的基本原则的；\n\n(2) 危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；\n\n(3) 损害国家荣誉和利益的；\n\n(4) 煽动民族仇恨、民族歧视，破坏民族团结的；\n\n(5) 破坏国家宗教政策，宣扬邪教和封建迷信的；\n\n(6) 散布谣言，扰乱社会秩序，破坏社会稳定的；\n\n(7) 散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；\n\n(8) 侮辱或者诽谤他人，侵害他人合法权益的；\n\n(9) 不遵守法律法规底线、社会主义制度底线、国家利益底线、公民合法权益底线、社会公共秩序底线、道德风尚底线和信息真实性底线的“七条底线”要求的；\n\n(10) 含有法律、行政法规禁止的其他内容的信息。\n\n3、用户不得利用“友空”帐号或本服务制作、上载、复制、发布、传播如下干扰“友空”正常运营，以及侵犯其他用户或第三方合法权益的内容：\n\n(1) 含有任何性或性暗示的；\n\n(2) 含有辱骂、恐吓、威胁内容的；\n\n(3) 含有骚扰、垃圾广告、恶意信息、诱骗信息的；\n\n(4) 涉及他人隐私、个人信息或资料的；\n\n(5) 侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的；\n\n(6) 含有其他干扰本服务正常运营和侵犯其他用户或第三方合法权益内容的信息。\n\n六、使用规则\n1、用户在本服务中或通过本服务所传送、发布的任何内容并不反映或代表，也不得被视为反映或代表示例企业甲的观点、立场或政策，示例企业甲对此不承担任何责任。\n\n2、用户不得利用“友空”帐号或本服务进行如下行为：\n\n(1) 提交、发布虚假信息，或盗用他人头像或资料，冒充、利用他人名义的；\n\n(2) 强制、诱导其他用户关注、点击链接页面或分享信息的；\n\n(3) 虚构事实、隐瞒真相以误导、欺骗他人的；\n\n(4) 利用技术手段批量建立虚假帐号的；\n\n(5) 利用“友空”帐号或本服务从事任何违法犯罪活动的；\n\n(6) 制作、发布与以上行为相关的方法、工具，或对此类方法、工具进行运营或传播，无论这些行为是否为商业目的；\n\n(7) 其他违反法律法规规定、侵犯其他用户合法权益、干扰“友空”正常运营或示例企业甲未明示授权的行为。\n\n3、用户须对利用“友空”帐号或本服务传送信息的真实性、合法性、无害性、准确性、有效性等全权负责，与用户所传播的信息相关的任何法律责任由用户自行承担，与示例企业甲无关。如因此给示例企业甲或第三方造成损害的，用户应当依法予以赔偿。\n\n4、示例企业甲提供的服务中可能包括广告，用户同意在使用过程中显示示例企业甲和第三方供应商、合作伙伴提供的广告。除法律法规明确规定外，用户应自行对依该广告信息进行的交易负责，对用户因依该广告信息进行的交易或前述广告商提供的内容而遭受的损失或损害，示例企业甲不承担任何责任。\n\n七、账户管理\n1、 “友空”帐号的所有权归示例企业乙所有，用户完成申请注册手续后，获得“友空”帐号的使用权，该使用权仅属于初始申请注册人，禁止赠与、借用、租用、转让或售卖。示例企业甲因经营需要，有权回收用户的“友空”帐号。\n\n2、用户可以更改、删除“友空”帐户上的个人资料、注册信息及传送内容等，但需注意，删除有关信息的同时也会删除用户储存在系统中的文字和图片。用户需承担该风险。\n\n3、用户有责任妥善保管注册帐号信息及帐号密码的安全，因用户保管不善可能导致遭受盗号或密码失窃，责任由用户自行承担。用户需要对注册帐号以及密码下的行为承担法律责任。用户同意在任何情况下不使用其他用户的帐号或密码。在用户怀疑他人使用其帐号或密码时，用户同意立即通知示例企业甲。\n\n4、用户应遵守本协议的各项条款，正确、适当地使用本服务，如因用户违反本协议中的任何条款，示例企业甲在通知用户后有权依据协议中断或终止对违约用户“友空”帐号提供服务。同时，示例企业甲保留在任何时候收回“友空”帐号、用户名的权利。\n\n5、如用户注册“友空”帐号后一年不登录，通知用户后，示例企业甲可以收回该帐号，以免造成资源浪费，由此造成的不利后果由用户自行承担。\n\n八、数据储存\n1、示例企业甲不对用户在本服务中相关数据的删除或储存失败负责。\n\n2、示例企业甲可以根据实际情况自行决定用户在本服务中数据的最长储存期限，并在服务器上为其分配数据最大存储空间等。用户可根据自己的需要自行备份本服务中的相关数据。\n\n3、如用户停止使用本服务或本服务终止，示例企业甲可以从服务器上永久地删除用户的数据。本服务停止、终止后，示例企业甲没有义务向用户返还任何数据。\n\n九、风险承担\n1、用户理解并同意，“友空”仅为用户提供信息分享、传送及获取的平台，用户必须为自己注册帐号下的一切行为负责，包括用户所传送的任何内容以及由此产生的任何后果。用户应对“友空”及本服务中的内容自行加以判断，并承担因使用内容而引起的所有风险，包括因对内容的正确性、完整性或实用性的依赖而产生的风险。示例企业甲无法且不会对因用户行为而导致的任何损失或损害承担责任。 如果用户发现任何人违反本协议约定或以其他不当的方式使用本服务，请立即向示例企业乙举报或投诉，示例企业甲将依本协议约定进行处理。\n\n2、用户理解并同意，因业务发展需要，示例企业甲保留单方面对本服务的全部或部分服务内容变更、暂停、终止或撤销的权利，用户需承担此风险。\n\n十、知识产权声明\n1、除本服务中涉及广告的知识产权由相应广告商享有外，示例企业甲在本服务中提供的内容（包括但不限于网页、文字、图片、音频、视频、图表等）的知识产权均归示例企业甲所有，但用户在使用本服务前对自己发布的内容已合法取得知识产权的除外。\n\n2、除另有特别声明外，示例企业甲提供本服务时所依托软件的著作权、专利权及其他知识产权均归示例企业甲所有。\n\n3、示例企业甲在本服务中所涉及的图形、文字或其组成，以及其他示例企业甲标志及产品、服务名称（以下统称“示例企业甲标识”），其著作权或商标权归示例企业甲所有。未经示例企业甲事先书面同意，用户不得将示例企业甲标识以任何方式展示或使用或作其他处理，也不得向他人表明用户有权展示、使用、或其他有权处理示例企业甲标识的行为。\n\n4、上述及其他任何示例企业甲或相关广告商依法拥有的知识产权均受到法律保护，未经示例企业甲或相关广告商书面许可，用户不得以任何形式进行使用或创造相关衍生作品。\n\n十一、法律责任\n1、如果示例企业甲发现或收到他人举报或投诉用户违反本协议约定的，示例企业甲有权不经通知随时对相关内容，包括但不限于用户资料、聊天记录进行审查、删除，并视情节轻重对违规帐号处以包括但不限于警告、帐号封禁 、设备封禁 、功能封禁的处罚，且通知用户处理结果。\n\n2、因违反用户隐私协议被封禁的用户，可以自行查询封禁期限，并在封禁期限届满后自助解封。其中，被实施功能封禁的用户会在封禁期届满后自动恢复被封禁功能。被封禁用户可向示例企业甲网站相关页面提交申诉，示例企业甲将对申诉进行审查，并自行合理判断决定是否变更处罚措施。\n\n3、用户理解并同意，示例企业甲有权依合理判断对违反有关法律法规或本协议规定的行为进行处罚，对违法违规的任何用户采取适当的法律行动，并依据法律法规保存有关信息向有关部门报告等，用户应承担由此而产生的一切法律责任。\n\n4、用户理解并同意，因用户违反本协议约定，导致或产生的任何第三方主张的任何索赔、要求或损失，包括合理的律师费，用户应当赔偿示例企业甲与合作公司、关联公司，并使之免受损害。\n\n十二、不可抗力及其他免责事由\n1、用户理解并确认，在使用本服务的过程中，可能会遇到不可抗力等风险因素，使本服务发生中断。不可抗力是指不能预见、不能克服并不能避免且对一方或双方造成重大影响的客观事件，包括但不限于自然灾害如洪水、地震、瘟疫流行和风暴等以及社会事件如战争、动乱、政府行为等。出现上述情况时，示例企业甲将努力在第一时间与相关单位配合，及时进行修复，但是由此给用户或第三方造成的损失，示例企业甲及合作单位在法律允许的范围内免责。\n\n2、本服务同大多数互联网服务一样，受包括但不限于用户原因、网络服务质量、社会环境等因素的差异影响，可能受到各种安全问题的侵扰，如他人利用用户的资料，造成现实生活中的骚扰；用户下载安装的其它软件或访问的其他网站中含有“特洛伊木马”等病毒，威胁到用户的计算机信息和数据的安全，继而影响本服务的正常使用等等。用户应加强信息安全及使用者资料的保护意识，要注意加强密码保护，以免遭致损失和骚扰。\n\n3、用户理解并确认，本服务存在因不可抗力、计算机病毒或黑客攻击、系统不稳定、用户所在位置、用户关机以及其他任何技术、互联网络、通信线路原因等造成的服务中断或不能满足用户要求的风险，因此导致的用户或第三方任何损失，示例企业甲不承担任何责任。\n\n4、用户理解并确认，在使用本服务过程中存在来自任何他人的包括误导性的、欺骗性的、威胁性的、诽谤性的、令人反感的或非法的信息，或侵犯他人权利的匿名或冒名的信息，以及伴随该等信息的行为，因此导致的用户或第三方的任何损失，示例企业甲不承担任何责任。\n\n5、用户理解并确认，示例企业甲需要定期或不定期地对“友空”平台或相关的设备进行检修或者维护，如因此类情况而造成服务在合理时间内的中断，示例企业甲无需为此承担任何责任，但示例企业甲应事先进行通告。\n\n6、示例企业甲依据法律法规、本协议约定获得处理违法违规或违约内容的权利，该权利不构成示例企业甲的义务或承诺，示例企业甲不能保证及时发现违法违规或违约行为或进行相应处理。\n\n7、用户理解并确认，对于示例企业甲向用户提供的下列产品或者服务的质量缺陷及其引发的任何损失，示例企业甲无需承担任何责任：\n\n(1) 示例企业甲向用户免费提供的服务；\n\n(2) 示例企业甲向用户赠送的任何产品或者服务。\n\n8、在任何情况下，示例企业甲均不对任何间接性、后果性、惩罚性、偶然性、特殊性或刑罚性的损害，包括因用户使用“友空”或本服务而遭受的利润损失，承担责任（即使示例企业甲已被告知该等损失的可能性亦然）。尽管本协议中可能含有相悖的规定，示例企业甲对用户承担的全部责任，无论因何原因或何种行为方式，始终不超过用户因使用示例企业甲提供的服务而支付给示例企业甲的费用(如有)。\n\n十三、服务的变更、中断、终止\n1、鉴于网络服务的特殊性，用户同意示例企业甲有权随时变更、中断或终止部分或全部的服务（包括收费服务）。示例企业甲变更、中断或终止的服务，示例企业甲应当在变更、中断或终止之前通知用户，并应向受影响的用户提供等值的替代性的服务\n\n2、如发生下列任何一种情形，示例企业甲有权变更、中断或终止向用户提供的免费服务或收费服务，而无需对用户或任何第三方承担任何责任：\n\n(1) 根据法律规定用户应提交真实信息，而用户提供的个人资料不真实、或与注册时信息不一致又未能提供合理证明；\n\n(2) 用户违反相关法律法规或本协议的约定；\n\n(3) 按照法律规定或有权机关的要求；\n\n(4) 出于安全的原因或其他必要的情形。\n\n十四、其他\n1、示例企业甲郑重提醒用户注意本协议中免除示例企业甲责任和限制用户权利的条款，请用户仔细阅读，自主考虑风险。未成年人应在法定监护人的陪同下阅读本协议。\n\n2、本协议的效力、解释及纠纷的解决，适用于中华人民共和国法律。若用户和示例企业甲之间发生任何纠纷或争议，首先应友好协商解决，协商不成的，用户同意将纠纷或争议提交示例企业甲住所地有管辖权的人民法院管辖。\n\n3、本协议的任何条款无论因何种原因无效或不具可执行性，其余条款仍有效，对双方具有约束力。";
    /**
     * Four rule lines joined by single "\n" characters: the minimum amount, the arrival time, and
     * two lines on the income-tax deduction. Like tempStr, it is public and not final.
     */
    public static String withdraw_rule = "满100元即可提现\n提现后3—5个工作日即可到账\n除必须缴纳个人所得税外再无其他手续费\n提现金额与实际到账不一致是因扣除了个人所得税";
    /**
     * Starts empty, so getImageVeUrl returns exactly HOST until setImageVeUrl stores a path.
     * Whatever is stored is appended straight after HOST's trailing slash, so it should not begin
     * with "/".
     */
    private static String imageVeUrl = "";

    /**
     * Returns a complete literal address on the same host that AGREEMEBNT holds, rather than
     * building on HOST or that constant. Changing HOST therefore never moves the agreement page.
     */
    public static String getUserAgreement() {
        return "http://oss.service-b.example/agreement_example.html";
    }

    /**
     * Spells out the same host and port as APPMANAGER instead of reading the constant. The
     * non-ASCII path segment is included as written, and no percent-encoding is applied here.
     */
    public static String getNewVersion() {
        return "http://www.service-a.example:8080/友空/getVersionStatus";
    }

    /**
     * Same host as getUserAgreement, written as a full literal, so it is independent of HOST.
     */
    public static String getPrivacyPolicy() {
        return "http://oss.service-b.example/privacy_example.html";
    }

    /**
     * A fixed plain-http address with a numeric host and explicit port. It is separate from the
     * agreement page that getUserAgreement returns, and it is not affected by HOST.
     */
    public static String getAgreementUrl() {
        return "http://203.0.113.10:8089/user_pri.txt";
    }

    /**
     * Package-private, so only classes in com.gardevex.yipaijihe.utils can call it. It reads a
     * constant declared at the end of the class. Java's forward-reference restriction covers field
     * initializers, not method bodies, so this ordering compiles.
     */
    static String getPUBLICQINIU() {
        return PUBLICQINIU;
    }

    /**
     * A complete external address with its query already attached. It does not use HOST, so it
     * reaches the same server whatever HOST is set to.
     */
    public static String getTimeUrl() {
        return "http://api.m.taobao.com/rest/api3.do?api=mbtop.common.getTimestamp";
    }

    /**
     * Example trace: with HOST "h/", this returns "h/getRelation". The same pattern, current HOST
     * plus a constant path, applies to each HOST-based method below.
     */
    public static String getRelation() {
        return HOST + "getRelation";
    }

    /**
     * This and the methods that follow under the "chat/" prefix share one server path segment.
     * getWeChatGift uses "weChat/" instead, so the two groups differ in their prefix even where
     * the last segment looks alike.
     */
    public static String getChatInfo() {
        return HOST + "chat/getChatInfo";
    }

    public static String getChatGiftList() {
        return HOST + "chat/getChatGiftList";
    }

    public static String getWeChatGift() {
        return HOST + "weChat/getWeChatGift";
    }

    public static String sendChatGift() {
        return HOST + "chat/sendChatGift";
    }

    /**
     * Returns "chat/getGiftList", while getGiftList returns "gift/getGiftList". The last segment
     * is the same but the prefix differs, so the two addresses are not interchangeable.
     */
    public static String chatGetGiftList() {
        return HOST + "chat/getGiftList";
    }

    /**
     * The path "getFPZNList" shares nothing with the method name, so a search for the path string
     * is what leads here.
     */
    public static String zpTip() {
        return HOST + "getFPZNList";
    }

    /**
     * popular/updateWatchVotePopularTime belongs with watchVotePopular, getVotePopular and
     * votePopular, all under the "popular/" prefix.
     */
    public static String updateWatchVotePopularTime() {
        return HOST + "popular/updateWatchVotePopularTime";
    }

    public static String getVoiceText() {
        return HOST + "voice/getVoiceText";
    }

    public static String getVoiceSignature() {
        return HOST + "voice/getVoiceSignature";
    }

    public static String addVoiceSignature() {
        return HOST + "voice/addVoiceSignature";
    }

    public static String getTaskInfo() {
        return HOST + "getTaskInfo";
    }

    public static String greetPaySingle() {
        return HOST + "greetPay/greetPaySingle";
    }

    public static String watchVotePopular() {
        return HOST + "popular/watchVotePopular";
    }

    public static String getVotePopular() {
        return HOST + "popular/getVotePopular";
    }

    public static String votePopular() {
        return HOST + "popular/votePopular";
    }

    public static String updateUserDisturb() {
        return HOST + "updateUserDisturb";
    }

    /**
     * The anchor methods all sit under "anchor/". Their paths do not always match the method
     * names: userCall maps to "anchor/call", and getAnchorList maps to "anchor/getAnchorListNew".
     */
    public static String selectCallDetailPage() {
        return HOST + "anchor/selectCallDetailPage";
    }

    public static String getEvaluateListByUserId() {
        return HOST + "evaluate/getEvaluateListByUserId";
    }

    public static String getReceiveListByUserId() {
        return HOST + "gift/getReceiveListByUserId";
    }

    public static String evaluate() {
        return HOST + "evaluate/evaluate";
    }

    /**
     * The path keeps the exact spelling "getCallDetailByRooId". Any change to this string changes
     * the address requested.
     */
    public static String getCallDetailByRooId() {
        return HOST + "anchor/getCallDetailByRooId";
    }

    public static String getAnchorList() {
        return HOST + "anchor/getAnchorListNew";
    }

    public static String userCall() {
        return HOST + "anchor/call";
    }

    public static String hangUp() {
        return HOST + "anchor/hangUp";
    }

    public static String answer() {
        return HOST + "anchor/answer";
    }

    public static String isCall() {
        return HOST + "anchor/isCall";
    }

    public static String getCallInterFaceDetail() {
        return HOST + "anchor/getCallInterFaceDetail";
    }

    public static String updateAnchorInfo() {
        return HOST + "anchor/updateAnchorInfo";
    }

    public static String getGreetUserList() {
        return HOST + "greet/getGreetUserList";
    }

    public static String getGreetMessage() {
        return HOST + "greet/getGreetMessage";
    }

    public static String sendGreetByList() {
        return HOST + "greet/sendGreetByList";
    }

    /**
     * saveUserRelation and deleteUserRelation are separate paths. Blacklist changes go through
     * saveOrDelBalck ("saveBlackRelation") instead.
     */
    public static String saveUserRelation() {
        return HOST + "saveUserRelation";
    }

    public static String deleteUserRelation() {
        return HOST + "deleteUserRelation";
    }

    public static String doReviewActivity() {
        return HOST + "doReviewActivity";
    }

    /**
     * Maps an unversioned method name to the "getMainPageV2" path, so callers get the V2 endpoint
     * without naming it.
     */
    public static String getMainPage() {
        return HOST + "getMainPageV2";
    }

    public static String requestPerfectPhotoWall() {
        return HOST + "requestPerfectPhotoWall";
    }

    public static String requestCheckPhotoWall() {
        return HOST + "requestCheckPhotoWall";
    }

    /**
     * Returns "photoWall/NewPhotoWallList" under HOST. This is the only method here whose path
     * uses the "photoWall/" prefix; the other photo-wall paths sit directly under HOST.
     */
    public static String test() {
        return HOST + "photoWall/NewPhotoWallList";
    }

    public static String selectPhoto() {
        return HOST + "selectPhoto";
    }

    public static String updateUserPhotoWallOpenStatus() {
        return HOST + "updateUserPhotoWallOpenStatus";
    }

    public static String updatePhotoAttribute() {
        return HOST + "updatePhotoAttribute";
    }

    public static String updatePhotoCheckStatus() {
        return HOST + "updatePhotoCheckStatus";
    }

    /**
     * Returns "saveMyInfo", while saveMyInfo returns "saveMyInfoV2". The near-identical names
     * point to two different paths.
     */
    public static String saveMyInfor() {
        return HOST + "saveMyInfo";
    }

    public static String getActivityDetail() {
        return HOST + "getActivityDetail";
    }

    public static String signUpActivity() {
        return HOST + "doSignupActivity";
    }

    /**
     * The upload and download token paths are plain HOST paths. getPublicUpToken builds on
     * APPMANAGER instead, so it is unaffected by HOST.
     */
    public static String getUpToken() {
        return HOST + "getUploadToken";
    }

    public static String getDownLoadToken() {
        return HOST + "getDownloadToken";
    }

    public static String putActivityUrl() {
        return HOST + "putActivityFeeds";
    }

    /**
     * The result ends in "/", so callers append a further segment or query directly. All three
     * WEBHOST methods ignore HOST.
     */
    public static String getActivityFollowUrl() {
        return WEBHOST + "web/follow/";
    }

    public static String getActivityRecommendUrl() {
        return WEBHOST + "web/recommend/";
    }

    /**
     * Returns exactly the same string as getActivityRecommendUrl ("web/recommend/" under WEBHOST).
     */
    public static String getActivitySameCityUrl() {
        return WEBHOST + "web/recommend/";
    }

    public static String getDynamicRecommendUrl() {
        return HOST + "getDynamicFeed";
    }

    /**
     * getFollowDyanmic returns the identical path, "getDynamicFeedForLiked".
     */
    public static String getDynamicFollowUrl() {
        return HOST + "getDynamicFeedForLiked";
    }

    public static String getDynamicSameCityUrl() {
        return "";
    }

    /**
     * The login paths are split across "login/mobile" here, "login/password" in passwordLogin and
     * "login/miaoyan" in miaoyan.
     */
    public static String getLoginUrl() {
        return HOST + "login/mobile";
    }

    public static String getLableUrl() {
        return HOST + "getTopLabels";
    }

    public static String getFriends() {
        return HOST + "getFriends";
    }

    public static String getAfollow() {
        return HOST + "getLikeds";
    }

    public static String getBfollow() {
        return HOST + "getFollowers";
    }

    public static String deleteActivity() {
        return HOST + "deleteActivityById";
    }

    public static String putDynamic() {
        return HOST + "putDynamicFeedV2";
    }

    public static String dynamicDetailedUrl() {
        return HOST + "getDynamicDetailV3";
    }

    public static String commentUrl() {
        return HOST + "publishCommentFeeds";
    }

    public static String fabbulous() {
        return HOST + "handleLikerOpt";
    }

    /**
     * HOST-based, unlike newSendSmsCode below, which has a fixed https host. Reassigning HOST
     * moves this address but not that one.
     */
    public static String putSms() {
        return HOST + "sms/getVerificationCode";
    }
    /**
     * A complete literal address, so it ignores HOST.
     */
    public static String newSendSmsCode() {
        return "https://asapp.service-c.example:443/sms/sendSmsCodeByLogin";
    }


    public static String likeUrl() {
        return HOST + "handleLikerOptV2";
    }

    public static String getFollowDyanmic() {
        return HOST + "getDynamicFeedForLiked";
    }

    public static String deleteComment() {
        return HOST + "deleteCommentFeeds";
    }

    public static String deleteDynamic() {
        return HOST + "deleteDynamicFeedV2";
    }

    public static String passwordLogin() {
        return HOST + "login/password";
    }

    public static String updatePass() {
        return HOST + "user/changePassword";
    }

    /**
     * The caller supplies the entire query string, which is appended after "?" with no encoding or
     * separator added. Example: query "location=1.5,2.5" gives the fixed endpoint plus
     * "?location=1.5,2.5". A null query yields the text "null" after "?".
     */
    public static String getAddress(String query) {
        return "https://restapi.amap.com/v3/geocode/regeo?" + query;
    }

    public static String getUserSign() {
        return HOST + "genSig";
    }

    public static String getSystemLable() {
        return HOST + "getSystemLabel";
    }

    public static String getBackGround() {
        return HOST + "system/getBackGround";
    }

    public static String updateUserMessageReadFlag() {
        return HOST + "updateUserMessageReadFlag";
    }

    public static String getUserMessage() {
        return HOST + "getUserMessage";
    }

    public static String getSceneInfoList() {
        return HOST + "getSceneInfoList";
    }

    public static String getPublishSceneInfo() {
        return HOST + "publishSceneInfo";
    }

    public static String getSystemLabelByScene() {
        return HOST + "getSystemLabelByScene";
    }
    public static String getSystemLabelBySceneNew() {
        return HOST + "getSystemLabelBySceneNew";
    }

    public static String searchSceneDetailById() {
        return HOST + "searchSceneDetailById";
    }

    public static String getActivityFeeds() {
        return HOST + "getActivityFeeds";
    }

    public static String getCarouseChartList() {
        return HOST + "getCarouseChartList";
    }

    public static String searchSceneInfoOrActivityList() {
        return HOST + "searchSceneInfoOrActivityList";
    }

    public static String getUserMessageBySystemType() {
        return HOST + "getUserMessageBySystemType";
    }

    public static String getAliStsOssToken() {
        return HOST + "getAliStsOssToken";
    }

    public static String getActivityByUserId() {
        return HOST + "getActivityByUserId";
    }

    public static String getSceneInfoByUserId() {
        return HOST + "getSceneInfoByUserId";
    }

    public static String getSignUpUserByActivityList() {
        return HOST + "getSignUpUserByActivityList";
    }

    public static String delActivitySignInfo() {
        return HOST + "delActivitySignInfo";
    }

    public static String cancellationUser() {
        return HOST + "cancellationUser";
    }

    //获取config

    public static String configUrl() {
        // Appends the current time in milliseconds as the "t" parameter, so each call returns a
        // different address. This keeps any cache that is keyed on the full URL from returning an
        // earlier copy of the config.
        return "http://config.service-d.example/config/config_youkong_android_as.json?t=" + System.currentTimeMillis();
    }

    public static String checkUserInfoStats() {
        return HOST + "checkUserInfoStats";
    }

    public static String getRecommendDynamicList() {
        return HOST + "getRecommendDynamicList";
    }

    public static String getDynamicFeedNew() {
        return HOST + "getDynamicFeedNew";
    }

    public static String getDynamicFeedByFollow() {
        return HOST + "getDynamicFeedByFollow";
    }

    public static String uploadUserPosition() {
        return HOST + "uploadUserPositionV2";
    }

    public static String getNearByUserList() {
        return HOST + "getNearByUserList";
    }

    public static String getNearByUserHot() {
        return HOST + "getNearByUserHot";
    }

    /**
     * Builds the query by plain concatenation, so callers must pass values already URL-encoded if
     * they contain "&", "=" or spaces. Example: orderNo "A1", amount "9.9", body "vip" give HOST +
     * "unifiedOrder?orderNo=A1&amount=9.9&body=vip". A null argument appears as the text "null".
     */
    public static String unifiedOrder(String orderNo, String amount, String body) {
        return HOST + "unifiedOrder?orderNo=" + orderNo + "&amount=" + amount + "&body=" + body;
    }

    /**
     * payVip returns this same "order/placeOrderByDiamond" path.
     */
    public static String placeOrder() {
        return HOST + "order/placeOrderByDiamond";
    }

    public static String report() {
        return HOST + "report";
    }

    public static String publishAppointment() {
        return HOST + "publishAppointment";
    }

    public static String getAppointmentFeed() {
        return HOST + "getAppointmentFeed";
    }

    public static String getAppointmentByUserId() {
        return HOST + "getAppointmentByUserId";
    }

    public static String delAppointmentById() {
        return HOST + "delAppointmentById";
    }

    public static String getSystemLabelByUserLabel() {
        return HOST + "getSystemLabelByUserLabel";
    }

    public static String getProductList() {
        return HOST + "getProductList";
    }

    public static String getRongYunToken() {
        return HOST + "getRongYunToken";
    }

    public static String getUserOtherInfo() {
        return HOST + "getUserOtherInfo";
    }

    public static String getCardInfo() {
        return HOST + "card/getCardInfo";
    }

    public static String receiveCardInfo() {
        return HOST + "card/receiveCardInfo";
    }

    /**
     * The userDiamond methods share the "userDiamond/" prefix. getUserDiamondList maps to the V2
     * path.
     */
    public static String cashOutIntegral() {
        return HOST + "userDiamond/cashOutIntegral";
    }

    public static String cashOutAirCoin() {
        return HOST + "userDiamond/cashOutAirCoin";
    }

    public static String getUserDiamondList() {
        return HOST + "userDiamond/getUserDiamondListV2";
    }

    public static String isOpenSealRTC() {
        return HOST + "im/isOpenSealRTC";
    }

    public static String isFreeText() {
        return HOST + "im/isFreeText";
    }

    public static String giveGift() {
        return HOST + "im/giveGift";
    }

    public static String getGiftList() {
        return HOST + "gift/getGiftList";
    }

    public static String sendGift() {
        return HOST + "gift/sendGift";
    }

    public static String chatSendGift() {
        return HOST + "chat/sendGift";
    }

    public static String sendWeChatGift() {
        return HOST + "weChat/sendWeChatGift";
    }

    public static String receiveChatGift() {
        return HOST + "chat/receiveChatGift";
    }

    public static String sendMessage() {
        return HOST + "chat/sendMessage";
    }

    public static String getChatText() {
        return HOST + "chat/getChatTextNew";
    }

    public static String addChatText() {
        return HOST + "chat/addChatText";
    }

    public static String delChatText() {
        return HOST + "chat/delChatText";
    }

    public static String sendCustomTextMessage() {
        return HOST + "chat/sendCustomTextMessage";
    }

    public static String getUserPrice() {
        return HOST + "chat/getUserPrice";
    }

    public static String isGetFreeDiamond() {
        return HOST + "userDiamond/isGetFreeDiamond";
    }

    public static String getFreeDiamond() {
        return HOST + "userDiamond/getFreeDiamond";
    }

    public static String getVisitorList() {
        return HOST + "user/getVisitorListV2";
    }

    public static String getVipProductList() {
        return HOST + "getVipProductList";
    }

    /**
     * The order paths come in pairs: the plain version (placeOrderByVip, placeOrderByDiamond,
     * placeOrderByTicket) and an "AliPay" variant of each, further down the class.
     */
    public static String placeOrderVip() {
        return HOST + "order/placeOrderByVip";
    }

    public static String uploadUserPhotoWall() {
        return HOST + "uploadUserPhotoWall";
    }

    public static String getAliAuthToken() {
        return HOST + "getAliAuthToken";
    }

    public static String updateUserAuth() {
        return HOST + "updateUserAuth";
    }

    /**
     * Same construction as the three-argument overload, without the amount parameter. Example:
     * orderNo "A1", body "vip" give HOST + "unifiedOrder?orderNo=A1&body=vip". Values are not
     * encoded here.
     */
    public static String unifiedOrder(String orderNo, String body) {
        return HOST + "unifiedOrder?orderNo=" + orderNo + "&body=" + body;
    }

    public static String delPhotoWallById() {
        return HOST + "delPhotoWallById";
    }

    public static String payVip() {
        return HOST + "order/placeOrderByDiamond";
    }

    public static String updateUserPrivacy() {
        return HOST + "updateUserPrivacy";
    }

    public static String getDynamicByUserId() {
        return HOST + "getDynamicByUserId";
    }

    public static String getAppointmentDetail() {
        return HOST + "getAppointmentDetail";
    }

    public static String getAppointmentSignDetail() {
        return HOST + "getAppointmentSignDetail";
    }

    public static String signUpAppointment() {
        return HOST + "signUpAppointment";
    }

    public static String getUserMessageByType() {
        return HOST + "getUserMessageByType";
    }

    public static String saveMyInfo() {
        return HOST + "saveMyInfoV2";
    }

    public static String previewMyinfo() {
        return HOST + "previewMyinfo";
    }

    /**
     * Returns the same "user/getVisitorListV2" path as getVisitorList.
     */
    public static String getVisitorListV2() {
        return HOST + "user/getVisitorListV2";
    }

    public static String getBlackList() {
        return HOST + "getBlacks";
    }

    public static String saveOrDelBalck() {
        return HOST + "saveBlackRelation";
    }

    public static String payByDiamond() {
        return HOST + "userDiamond/payByDiamond";
    }

    public static String isOpenSingleChat() {
        return HOST + "userDiamond/isOpenSingleChat";
    }

    public static String uploadUserVideo() {
        return HOST + "uploadUserVideo";
    }

    public static String getSelectedUserList() {
        return HOST + "getSelectedUserList";
    }

    public static String delUserVideo() {
        return HOST + "delUserVideo";
    }

    public static String miaoyan() {
        return HOST + "login/miaoyan";
    }

    public static String shareChannel() {
        return HOST + "shareChannel";
    }

    public static String isOpenRechargeChat() {
        return HOST + "point/isOpenRechargeChatV2";
    }

    public static String isIndexFloat() {
        // The bundle and version query values are literals, so the request carries them as written
        // here, whatever the running build is.
        return HOST + "isIndexFloat?bundle=com.gardevex.yipaijihe&version=3.6.7";
    }

    public static String getUserContact() {
        return HOST + "getUserContact";
    }

    public static String updateUserAliPay() {
        return HOST + "updateUserAliPay";
    }

    public static String isOpenShare() {
        return HOST + "isOpenShare";
    }

    public static String isPicOneself() {
        return HOST + "isPicOneself";
    }

    public static String updateUserHead() {
        return HOST + "updateUserHead";
    }

    /**
     * Reads HOST and imageVeUrl at call time. Before setImageVeUrl runs, this returns HOST alone.
     * After setImageVeUrl("img/x"), it returns HOST + "img/x".
     */
    public static String getImageVeUrl() {
        return HOST + imageVeUrl;
    }

    public static String getPublicUpToken() {
        // Builds on the fixed APPMANAGER base, so HOST changes do not move this token address.
        return APPMANAGER + "qiniu/getToken";
    }

    /**
     * The parameter shadows the static field, so the assignment has to go through the class name;
     * a bare imageVeUrl would only reassign the parameter. Passing null makes getImageVeUrl return
     * HOST followed by the text "null".
     */
    public static void setImageVeUrl(String imageVeUrl) {
        BaseUrl.imageVeUrl = imageVeUrl;
    }

    public static String saveDeviceInfo() {
        return HOST + "deviceInfo/saveDeviceInfo";
    }

    public static String refreshToken() {
        return HOST + "token/refresh";
    }

    public static String uploadTangquan() {
        return HOST + "uploadTangquan";
    }

    public static String saveShanYueInfo() {
        return HOST + "userDiamond/saveShanYueInfo";
    }

    public static String getPhotoWallById() {
        return HOST + "getPhotoWallById";
    }

    public static String reviewHeadImage() {
        return HOST + "reviewHeadImage";
    }

    public static String updateUserLabel() {
        return HOST + "updateUserLabel";
    }

    public static String getProductListByTicket() {
        return HOST + "getProductListByTicketV2";
    }

    public static String placeOrderByTicket() {
        return HOST + "order/placeOrderByTicket";
    }

    public static String isOpenRechargeShare() {
        return HOST + "isOpenRechargeShare";
    }

    public static String insertAccost() {
        return HOST + "userAccost/insertAccost";
    }

    public static String getNewPeopleNum() {
        return HOST + "getNewJoinCount";
    }

    public static String getAccostList() {
        return HOST + "userAccost/getAccostListV2";
    }

    public static String getPhotoRequestList() {
        return HOST + "getPhotoRequestList";
    }

    public static String getRandomHeadOrName() {
        return HOST + "randomHeadOrName";
    }

    public static String getUserInfoByUserId() {
        return HOST + "getUserInfoByUserId";
    }

    public static String getUserTicketFlag() {
        return HOST + "getUserTicketFlag";
    }

    public static String insertImRelation() {
        return HOST + "userDiamond/insertImRelation";
    }

    public static String placeOrderByDiamondAliPay() {
        return HOST + "order/placeOrderByDiamondAliPay";
    }

    public static String placeOrderByVipAliPay() {
        return HOST + "order/placeOrderByVipAliPay";
    }

    public static String placeOrderByTicketAliPay() {
        return HOST + "order/placeOrderByTicketAliPay";
    }

    /**
     * The paths differ from the method names: canClosePay maps to "isClosesTicket", and closePay
     * maps to "closeTicketPage".
     */
    public static String canClosePay() {
        return HOST + "isClosesTicket";
    }

    public static String closePay() {
        return HOST + "closeTicketPage";
    }

    /**
     * updataWechat writes through "updateUserContactV3", while editWechat maps to
     * "isUpdateUseContact". getUserContact reads the plain "getUserContact" path.
     */
    public static String updataWechat() {
        return HOST + "updateUserContactV3";
    }

    public static String editWechat() {
        return HOST + "isUpdateUseContact";
    }

    public static String getCheckStatus() {
        return HOST + "getReasonsForRefusal";
    }

    //微信邀请分享的图片
    public static String getShareWxImg() {
        // Built on the final WEB_HOST, so this address does not follow HOST changes.
        return WEB_HOST + "share/share_wx.png";
    }

    //微信邀请分享的链接
    public static String getInvitWxUrl() {
        return WEB_HOST + "share/invitation.html";
    }

    public static String getSharePosterList() {
        return HOST + "getSharePosterList";
    }

    public static String getTipsList() {
        return HOST + "tips/getTipsList";
    }

    public static String getCreateRoom() {
        // APPMANAGER plus a non-ASCII path segment, written as is with no percent-encoding.
        // getRandomRoomImg below uses the same base and segment.
        return APPMANAGER + "友空/getRoomBackgrounds";
    }

    public static String getRandomRoomImg() {
        return APPMANAGER + "友空/getRoomRandomImg";
    }

    /**
     * Initialized with a literal, so it is a compile-time constant. getPUBLICQINIU returns it
     * unchanged.
     */
    private static final String PUBLICQINIU = "http://web-qn.service-a.example/";
    /**
     * Private fixed base with port 8080. Within this class only getPublicUpToken, getCreateRoom
     * and getRandomRoomImg read it, so those three addresses stay fixed when HOST changes.
     */
    private static final String APPMANAGER = "http://www.service-a.example:8080/";
    /**
     * Holds the same host prefix that getUserAgreement and getPrivacyPolicy write out in full.
     */
    private static final String AGREEMEBNT = "http://oss.service-b.example/";
    /**
     * Unlike the other bases, this has no trailing slash, so a caller must add "/" before any
     * path. It is public and not final, so it can be reassigned at runtime.
     */
    public static String ossUrl = "http://oss.service-a.example";
}
