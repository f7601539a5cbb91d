/*
 * Supplies fixed legal and help text as ordered maps from a heading to that heading's entries.
 * Each of the four static methods builds a new LinkedHashMap on every call. It fills one ArrayList
 * per section with a single multi-paragraph string and then puts the lists under heading keys in
 * the order they are meant to be iterated. The unsuffixed pair and the pair suffixed HeyFoods
 * carry text for two different businesses, and no method reads another's output. No field or cache
 * is shared, so the methods can be called in any order and any number of times.
 */
package com.pellaro.dclist;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Declares no fields and only static methods, so nothing here depends on an instance. The implicit
 * public constructor still exists, but an object made with it carries no state and changes nothing
 * about what the methods return.
 */
public class ExpandableListDataPump {

    /**
     * Builds and returns a new map of fourteen section headings, each mapped to a list holding
     * exactly one string. Because the map and lists are created inside the call and not kept
     * anywhere, a caller may add, remove or edit entries without affecting the next call. There
     * are no parameters and no branches, so the result is the same every time and is never null.
     */
    public static LinkedHashMap<String,List<String>> getDataForTermsOfUse()
    {
        // A LinkedHashMap keeps keys in insertion order, so iteration yields the sections in the
        // order of the put calls further down. With a plain HashMap the order would follow key
        // hashes, and "Governing Law", put last, could come out anywhere.
        LinkedHashMap<String,List<String>> dataForTremsOfUse=new LinkedHashMap<>();
        // Every section list is declared and filled before any put. Only the order of the puts,
        // not the order of these declarations, decides where a section lands. Moving the put for
        // Privacy to the top would make it iterate first even though its list is declared seventh.
        List<String>WelcometoSalvadorEyewear= new ArrayList<>();
         // The whole opening section is one list element. Paragraph breaks are literal newline
         // characters inside the string, not separate entries. Here each paragraph ends with "\n"
         // and is followed by two more "\n" literals, so three newlines in a row leave two blank
         // lines between paragraphs. The escaped \" sequences put ordinary double quotes into the
         // text.
         WelcometoSalvadorEyewear.add("Welcome to Salvador Eyewear. This document is an electronic record in terms of Information Technology Act, 2000 and published in accordance with the provisions of Rule 3 (1) of the Information Technology (Intermediaries guidelines) Rules, 2011 that require publishing the rules and regulations, privacy policy and Terms of Use for access or usage of Salvador Eyewear marketplace platform (hereinafter referred to as \"SALVADOR EYEWEAR\")\n"+
                 "\n"+
                 "\n"+
                 "Your use of the Salvador Eyewear and services and tools are governed by the following terms and conditions (\"Terms of Use\") as applicable to the Salvador Eyewear including the applicable policies which are incorporated herein by way of reference. By mere use of the Salvador Eyewear, You shall be contracting with Prakaash Eyewear Private Limited and these terms and conditions including the policies constitute your binding obligations, with Salvador Eyewear.\n" +
                 "\n" +
                 "\n" +
                 "For the purpose of these Terms of Use, wherever the context so requires \"You\" or \"User\" shall mean any natural or legal person who has agreed to become a buyer on the Salvador Eyewear by providing Registration Data while registering on the Salvador Eyewear as Registered User. The term \"Salvador Eyewear\",\"We\",\"Us\",\"Our\" shall mean Prakaash Eyewear Private Limited and its affiliates.\n" +
                 "\n" +
                 "\n" +
                 "When You use any of the services provided by Us through the Salvador Eyewear, including but not limited to, (e.g. Product Reviews, Seller Reviews), You will be subject to the rules, guidelines, policies, terms, and conditions applicable to such service, and they shall be deemed to be incorporated into this Terms of Use and shall be considered as part and parcel of this Terms of Use. We reserve the right, at Our sole discretion, to change, modify, add or remove portions of these Terms of Use, at any time without any prior written notice to You. You shall ensure to review these Terms of Use periodically for updates/changes. Your continued use of the Salvador Eyewear following the posting of changes will mean that You accept and agree to the revisions. As long as You comply with these Terms of Use, We grant You a personal, non-exclusive, non-transferable, limited privilege to enter and use the Salvador Eyewear. By impliedly or expressly accepting these Terms of Use, You also accept and agree to be bound by Salvador Eyewear Policies including but not limited to Privacy Policy as amended from time to time.\n");

        // Holds the account and password section that is put second, directly after the opening
        // section.
        List<String>UserAccountPasswordandSecurity= new ArrayList<>();
        // The lettered duties (a) and (b) sit inside the same string, separated by blank lines.
        // Splitting them into further add calls would turn this section into a list of three
        // entries instead of one, which changes how many children the "User Account, Password, and
        // Security" key has.
        UserAccountPasswordandSecurity.add("If You use the Salvador Eyewear, You shall be responsible for maintaining the confidentiality of your Display Name and Password and You shall be responsible for all activities that occur under your Display Name and Password. You agree that if You provide any information that is untrue, inaccurate, not current or incomplete, We shall have the right to indefinitely suspend or terminate or block access of your membership on the Salvador Eyewear.\n" +
                "You agree to\n" +
                "\n" +
                "(a) immediately notify Salvador Eyewear of any unauthorized use / breach of your password or account and\n" +
                "\n" +
                "(b) ensure that you exit from your account at the end of each session.\n");

        // Holds the services section, put third under "Services Offered".
        List<String>ServicesOffered= new ArrayList<>();
        // Two paragraphs joined by a single newline, with no blank line between them, unlike the
        // triple newlines used in the opening section. The spacing a reader sees comes only from
        // these embedded characters.
        ServicesOffered.add("Salvador Eyewear provides a number of Internet-based services through the Salvador Eyewear. One such Service enables Users to purchase original merchandise such as eyewear, sunglasses, readers and accessories from various fashion and lifestyle brands (collectively, \"Products\") of Prakaash Eyewear Private Limited. The Products can be purchased through the Salvador Eyewear through various methods of payments offered. The sale/purchase of Products shall be additionally governed by specific policies of sale, like cancellation policy, exchange policy, return policy, etc. (which are found on the FAQ tab in the Salvador Eyewear and all of which are incorporated here by reference). In addition, these Terms of Use may be further supplemented by Product specific conditions, which may be displayed with that Product.\n" +
                "Salvador Eyewear does not warrant that Product description or other content of Salvador Eyewear is accurate, complete, reliable, current, or error-free and assumes no liability in this regard.\n");

        // Holds the section put fourth, under "Platform for Transaction and Communication".
        List<String>PlatformforTransactionCommunication= new ArrayList<>();
        // Items a through g are kept in one string, each preceded by a blank line. Several
        // sentences use the typographic apostrophe ’ rather than ASCII ', so the source file must
        // be read in an encoding that keeps that character intact, or the text will show
        // replacement symbols.
        PlatformforTransactionCommunication.add("The Salvador Eyewear is a platform that Users utilize to meet and interact with one another for their transactions. Salvador Eyewear is not and cannot be a party to or control in any manner any transaction between the Salvador Eyewear’s Users. Henceforward:\n" +
                "\n" +
                "a. All commercial/contractual terms are offered by and agreed to between Buyers and Sellers alone. The commercial/contractual terms include without limitation price, shipping costs, payment methods, payment terms, date, period and mode of delivery, warranties related to products and services and after sales services related to products and services. Salvador Eyewear does not have any control or does not determine or advise or in any way involve itself in the offering or acceptance of such commercial/contractual terms between the Buyers and Sellers.\n" +
                "\n" +
                "b. Salvador Eyewear does not make any representation or Warranty as to specifics (such as quality, value, salability, etc) of the products or services proposed to be sold or offered to be sold or purchased on the Salvador Eyewear.\n" +
                "\n" +
                "c. Salvador Eyewear is not responsible for any non-performance or breach of any contract entered into between Buyers and Sellers. Salvador Eyewear cannot and does not guarantee that the concerned Buyers and/or Sellers will perform any transaction concluded on the Salvador Eyewear.\n" +
                "\n" +
                "d. At no time shall Salvador Eyewear hold any right, title or interest over the products nor shall Salvador Eyewear have any obligations or liabilities in respect of such contract entered into between Buyers and Sellers.\n" +
                "\n" +
                "e. The Salvador Eyewear is only a platform that can be utilized by Users to reach a larger base to buy and sell products or services. Salvador Eyewear is only providing a platform for communication and it is agreed that the contract for sale of any of the products or services shall be a strictly bipartite contract between the Seller and the Buyer. At no time shall Salvador Eyewear hold any right, title or interest over the products nor shall Salvador Eyewear have any obligations or liabilities in respect of such contract. Salvador Eyewear is not responsible for unsatisfactory or delayed performance of services or damages or delays as a result of products which are out of stock, unavailable or back ordered.\n" +
                "\n" +
                "f. Pricing on any product(s) as is reflected on the Salvador Eyewear may due to some technical issue, typographical error or product information published by seller may be incorrectly reflected and in such an event seller may cancel such your order(s).\n" +
                "\n" +
                "g. You release and indemnify Salvador Eyewear and/or any of its officers and representatives from any cost, damage, liability or other consequence of any of the actions of the Users of the Salvador Eyewear and specifically waive any claims that you may have in this behalf under any applicable law. Notwithstanding its reasonable efforts in that behalf, Salvador Eyewear cannot take responsibility or control the information provided by other Users which is made available on the Salvador Eyewear.\n");

        // Holds the longest Terms section, put fifth under "User Conduct and Rules on the Salvador
        // Eyewear".
        List<String>UserConduct= new ArrayList<>();
        // Two levels of numbering live inside this one string: roman numerals i to xvi under item
        // a, then letters b to j. Item j states a thirty-day return window that is also written
        // into the return answers built by getDataForFAQ. Those are separate literals, so changing
        // the number here does not change it there.
        UserConduct.add("You agree, undertake and confirm that Your use of Salvador Eyewear shall be strictly governed by the following binding principles:\n" +
                "\n" +
                "a) You shall not host, display, upload, modify, publish, transmit, update or share any information which:\n" +
                "\n" +
                "i) belongs to another person and to which You do not have any right to;\n" +
                "\n" +
                "ii) is grossly harmful, harassing, blasphemous, defamatory, obscene, pornographic, paedophilic, libellous, invasive of another's privacy, hateful, or racially, ethnically objectionable, disparaging, relating or encouraging money laundering or gambling, or otherwise unlawful in any manner whatever;\n" +
                "\n" +
                "iii) is misleading in any way;\n" +
                "\n" +
                "iv) involves the transmission of \"junk mail\", \"chain letters\", or unsolicited mass mailing or \"spamming\";\n" +
                "\n" +
                "v) promotes illegal activities or conduct that is abusive, threatening, obscene, defamatory or libellous;\n" +
                "\n" +
                "vi) infringes upon or violates any third party's rights including, but not limited to, intellectual property rights, rights of privacy (including without limitation unauthorized disclosure of a person's name, email address, physical address or phone number) or rights of publicity;\n" +
                "\n" +
                "vii) contains restricted or password-only access pages, or hidden pages or images (those not linked to or from another accessible page);\n" +
                "\n" +
                "viii) provides instructional information about illegal activities such as making or buying illegal weapons, violating someone's privacy, or providing or creating computer viruses;\n" +
                "\n" +
                "ix) contains video, photographs, or images of another person (with a minor or an adult).\n" +
                "\n" +
                "x) tries to gain unauthorized access or exceeds the scope of authorized access to the Salvador Eyewear or to profiles, blogs, communities, account information, bulletins, friend request, or other areas of the Salvador Eyewear or solicits passwords or personal identifying information for commercial or unlawful purposes from other users;\n" +
                "\n" +
                "xi) interferes with another USER's use and enjoyment of the Salvador Eyewear or any other individual's User and enjoyment of similar services;\n" +
                "\n" +
                "xii) infringes any patent, trademark, copyright or other proprietary rights or third party's trade secrets or rights of publicity or privacy or shall not be fraudulent or involve the sale of counterfeit or stolen products;\n" +
                "\n" +
                "xiii) violates any law for the time being in force;\n" +
                "\n" +
                "xiv) threatens the unity, integrity, defence, security or sovereignty of India, friendly relations with foreign states, or public order or causes incitement to the commission of any cognizable offence or prevents investigation of any offence or is insulting any other nation;\n" +
                "\n" +
                "xv) shall not be false, inaccurate or misleading;\n" +
                "\n" +
                "xvi) shall not create liability for Us or cause Us to lose (in whole or in part) the services of Our internet service provider (\"ISPs\") or other suppliers;\n" +
                "\n" +
                "b. We on certain landing page even allow our Users to experience free exchange of ideas and observations regarding interest in the field of eyewear and fashion, including ‘viewing user generated content’ and/or ‘videos’ and ‘posting comments’. By accessing, viewing and/or posting any user generated content to any specific dedicated page on the Salvador Eyewear, you accept and consent to the practices described in these ‘Terms of Service’ and ‘Privacy Policies’, as well as any other terms of prescribed by the Salvador Eyewear. You agree and undertake that when accessing, viewing and/or posting any user generated content on these pages You will not imitate, abuse, harass, any Customer/User or violate and exploit, any of these ‘Terms of Service’ of the Salvador Eyewear.\n" +
                "\n" +
                "c. You shall not use any \"deep-link\", \"page-scrape\", \"robot\", \"spider\" or other automatic device, program, algorithm or methodology, or any similar or equivalent manual process, to access, acquire, copy or monitor any portion of the Salvador Eyewear or any Content, or in any way reproduce or circumvent the navigational structure or presentation of the Salvador Eyewear or any Content, to obtain or attempt to obtain any materials, documents or information through any means not purposely made available through the Salvador Eyewear. We reserve Our right to bar any such activity.\n" +
                "\n" +
                "d. You shall not attempt to gain unauthorized access to any portion or feature of the Salvador Eyewear, or any other systems or networks connected to the Salvador Eyewear or to any server, computer, network, or to any of the services offered on or through the Salvador Eyewear, by hacking, password \"mining\" or any other illegitimate means.\n" +
                "\n" +
                "e. You may not pretend that You are, or that You represent, someone else, or impersonate any other individual or entity\n" +
                "\n" +
                "f. You shall at all times ensure full compliance with the applicable provisions of the Information Technology Act, 2000 and rules thereunder as applicable and as amended from time to time and also all applicable Domestic laws, rules and regulations (including the provisions of any applicable Exchange Control Laws or Regulations in Force) and International Laws, Foreign Exchange Laws, Statutes, Ordinances and Regulations (including, but not limited to Sales Tax/VAT, Income Tax, Octroi, Service Tax, Central Excise, Custom Duty, Local Levies) regarding Your use of Our service and Your listing, purchase, solicitation of offers to purchase, and sale of products or services. You shall not engage in any transaction in an item or service, which is prohibited by the provisions of any applicable law including exchange control laws or regulations for the time being in force.\n" +
                "\n" +
                "g. From time to time, You shall be responsible for providing information relating to the products or services proposed to be sold by You. In this connection, You undertake that all such information shall be accurate in all respects. You shall not exaggerate or over emphasize the attributes of such products or services so as to mislead other Users in any manner.\n" +
                "\n" +
                "h. You shall not engage in advertising to, or solicitation of, other Users of the Salvador Eyewear to buy or sell any products or services, including, but not limited to, products or services related to that being displayed on the Salvador Eyewear or related to us.\n" +
                "\n" +
                "\n" +
                "i. The Content posted does not necessarily reflect Salvador Eyewear views. In no event shall Salvador Eyewear assume or have any responsibility or liability for any Content posted or for any claims, damages or losses resulting from use of Content and/or appearance of Content on the Salvador Eyewear. You hereby represent and warrant that You have all necessary rights in and to all Content which You provide and all information it contains and that such Content shall not infringe any proprietary or other rights of third parties or contain any libellous, tortious, or otherwise unlawful information.\n" +
                "\n" +
                "j. Salvador Eyewear hereby disclaims any guarantees of exactness as to the finish, appearance, size, color etc., of the final Product as ordered by the User. Salvador Eyewear Return & Exchange Policy offers You the option to return or exchange items purchased on Salvador Eyewear within thirty (30) days of the receipt. In case of return of the purchased item, please refer to the \"Return Policy\" on our Salvador Eyewear.\n");

        // Holds the section put sixth, under "Contents Posted on Salvador Eyewear".
        List<String>ContentPostedonSalvadorEyewear= new ArrayList<>();
        // The four numbered conditions (1) to (4) are paragraphs of the same string, each set off
        // by a blank line, so the list still has exactly one element.
        ContentPostedonSalvadorEyewear.add("All text, graphics, user interfaces, visual interfaces, photographs, trademarks, logos, sounds, music and artwork (collectively, \"Content\"), is a third party user generated content and Salvador Eyewear has no control over such third party user generated content as Salvador Eyewear is merely an intermediary for the purposes of this Terms of Use. Such Content will become Our property and You grant Us the worldwide, perpetual and transferable rights in such Content. We shall be entitled to, consistent with Our Privacy Policy as adopted in accordance with applicable law, use the Content or any of its elements for any type of use forever, including but not limited to promotional and advertising purposes and in any media whether now known or hereafter devised, including the creation of derivative works that may include the Content You provide.\n" +
                "You may use information on the products and services purposely made available on the Salvador Eyewear for downloading, provided that You\n" +
                "\n" +
                "(1) do not remove any proprietary notice language in all copies of such documents,\n" +
                "\n" +
                "(2) use such information only for your personal, non-commercial informational purpose and do not copy or post such information on any networked computer or broadcast it in any media,\n" +
                "\n" +
                "(3) make no modifications to any such information, and\n" +
                "\n" +
                "(4) do not make any additional representations or warranties relating to such documents.\n");

        // Holds the privacy text put seventh under the key "Privacy". The map's keys are exact
        // strings, so a lookup by "Privacy Policy" finds nothing here; that key exists only in
        // getDataForTermsOfUseHeyFoods.
        List<String>Privacy= new ArrayList<>();
        // Lettered sub-sections a to f and their notes are embedded as plain lines. Several
        // category lines under item a follow one another with single newlines and no blank lines,
        // so they read as one block within the single entry.
        Privacy.add("We view protection of Your privacy as a very important principle. We understand clearly that You and Your Personal Information is one of Our most important assets. We store and process Your Information including any sensitive financial information collected as defined under the Information Technology Act, 2000 and Rules there under. We may share personal information with our other corporate entities and affiliates.\n" +
                "We may disclose personal information if required to do so by law or in the good faith belief that such disclosure is reasonably necessary to respond to subpoenas, court orders, or other legal process. We may disclose personal information to law enforcement offices, third party rights owners, or others in the good faith belief that such disclosure is reasonably necessary to: enforce our Terms or Privacy Policy; respond to claims that an advertisement, posting or other content violates the rights of a third party; or protect the rights, property or personal safety of our users or the general public.\n" +
                "We and our affiliates will share / sell some or all of your personal information with another business entity should we (or our assets) plan to merge with, or be acquired by that business entity, or re-organization, amalgamation, restructuring of business. We have developed this Privacy Policy to protect Your personal/financial information and keep it confidential. By visiting Our Salvador Eyewear, you are accepting and consenting to the practices described in this Privacy Policies. The following Privacy Policy and Cookie Policy outlines the information we may process and how we may use that information to better serve you while using our Salvador Eyewear.\n" +
                "\n" +
                "a. Correspondence Information. Following are the various Correspondence Information which You provide when You access/register for Our Service includes:\n" +
                "Children under the age of 18: Use of the Salvador Eyewear is available only to persons who can form legally binding contracts under Indian Contract Act, 1872. Persons who are \"incompetent to contract\" within the meaning of the Indian Contract Act, 1872 including minors, un-discharged insolvents etc. are not eligible to use the Salvador Eyewear. If you are a minor i.e. under the age of 18 years, you shall not register as a User of the Salvador Eyewear and shall not transact on or use the Salvador Eyewear. As a minor if you wish to use or transact on Salvador Eyewear, such use or transaction may be made by your legal guardian or parents on the Salvador Eyewear.\n" +
                "Personal Information: name, gender, age, images, contact/ postal address, telephone, email id, nationality and content.\n" +
                "Financial Information: credit/ debit card details including card number and expiry date in encrypted form, details for net banking services and Wallet services. Please be advised that Salvador Eyewear ensures the highest degree of data security, while encrypting as per the guidelines specified by Payment Cards Industry Data Security Standard (PCI DSS).\n" +
                "Payment and Account Information: Your account history with us including (without limitation) all billing information and communications, payment history etc. We maintain this in encrypted form on secure servers. However, your transactions details may be preserved by Salvador Eyewear for purposes of tax or regulatory compliance.\n" +
                "Transactional Information: Order ID, transactional history (other than banking details) about your e-commerce activities on our Salvador Eyewear.\n" +
                "User IDs: Your usernames, passwords, email addresses, contacts, account including third-party accounts and other security-related information used by you in relation to our Services.\n" +
                "Stored Information: Data either created by you or by a third party and which you wish to store on our servers such as image files, documents etc.\n" +
                "Shared Information: What types of information are not allowed on Salvador Eyewear Mobile App?\n" +
                "Nudity or other sexually suggestive content\n" +
                "Hate speech, credible threats or direct attacks on an individual or group\n" +
                "Content that contains self-harm or excessive violence\n" +
                "Fake or impostor profiles\n" +
                "Spam\n" +
                "\n" +
                "b. Technical and functional management of the Mobile App. When you use our Salvador Eyewear, we also process technical data such as your IP-address, Device ID, Device Contacts, Device Accounts including third-party accounts or MAC-address, and information about the manufacturer, model, and operating system of your mobile device. We use this data to enable us to deliver the functionalities of the Salvador Eyewear, resolve technical difficulties, and provide you with the correct (prevent the transmission of spam, viruses and/or unlawful, defamatory, obscene or otherwise undesirable material or content) and most up to date version of the Salvador Eyewear.\n" +
                "\n" +
                "c. Operational Use. We may use your information for suggesting products and promotional offers and schemes. You may update your profiling information at any time on the Salvador Eyewear. You acknowledge and agree such update is for Your interests and for improving personalization and service efficiency of the Salvador Eyewear.\n" +
                "\n" +
                "Note: You acknowledge that, we will only disclose your information in an aggregated form which is not capable of being used or interpreted in such a manner as to identify you. \n" +
                "\n" +
                "d. Applicable law and procedure. We collect and store your Correspondence Information to: (a) comply with our obligations under law; and (b) monitor your use of our Services in order to ensure your compliance with our Terms of Service.\n" +
                "\n" +
                "Note: However, as effective as encryption technology is, no security system is impenetrable. We cannot guarantee the security of our database, nor can we guarantee that information you supply won't be intercepted while being transmitted to us over the Internet. Any transmission of information by you to our Salvador Eyewear is at your own risk. We recommend that you do not disclose your password to anyone.\n" +
                "\n" +
                "e. Cookie Policy. A cookie is a small text file that we place on your mobile device to enable various features of Salvador Eyewear. \"Cookies\" are used to store user preferences and to track user trends, so as to enhance your interactive experience and generally improve our Services to you. You can change your cookie settings to accept or not accept cookies in your browser settings. If you do accept a \"cookie\", you thereby agree to our use of any Personal Information collected by us using that Cookie. If you do accept a \"cookie\", you thereby agree to our use of any Personal Information collected by us using that Cookie.\n" +
                "\n" +
                "f. Third Party. At times We may tie-up with third parties, brand owners or other partners and make available certain offers, events or special schemes. In such instances, Your personal information may be shared with such third parties and/or may become available to them or be disclosed to them, such third parties may have their own applicable privacy rules and We shall not be liable for the use or misuse of Your information by such third parties.\n" +
                "We only collect your Personal Information to conduct our business and to enable us to deliver and improve our services. We do not for any reason whatsoever sell your Correspondence Information to any third party or otherwise trade on it.\n");

        // Holds the section put eighth, under "Disclaimer of Warranties and Liability".
        List<String>DisclaimerofWarrantiesandLiability= new ArrayList<>();
        // Two paragraphs separated by one newline. The string is concatenated from two literals,
        // and the + between constants yields one constant string, so this costs nothing at run
        // time.
        DisclaimerofWarrantiesandLiability.add("All the materials and products (including but not limited to software) and services, included on or otherwise made available to You through Salvador Eyewear are provided on \"as is\" and \"as available\" basis without any representation or warranties, express or implied except otherwise specified in writing. Without prejudice to the forgoing paragraph, Salvador Eyewear does not warrant that: Salvador Eyewear will be constantly available, or available at all; or The information on Salvador Eyewear is complete, true, accurate or non-misleading.\n" +
                "All the Products sold on Salvador Eyewear are governed by different state laws and if Seller is unable to deliver such Products due to implications of different state laws, Seller will return or will give credit for the amount (if any) received in advance by Seller from the sale of such Product that could not be delivered to You. You will be required to enter a valid phone number while placing an order on the Salvador Eyewear. By registering Your phone number with us, You consent to be contacted by Us via phone calls and/or SMS notifications, in case of any order or shipment or delivery related updates. We will not use your personal information to initiate any promotional phone calls or SMS.\n");

        // Holds the section put ninth, under "Indemnity".
        List<String>Indemnity= new ArrayList<>();
        // A single literal with no line break at all, so the entry is one unbroken paragraph.
        Indemnity.add("You shall indemnify and hold harmless Salvador Eyewear, its owner, licensee, affiliates, subsidiaries, group companies (as applicable) and their respective officers, directors, agents, and employees, from any claim or demand, or actions including reasonable attorneys' fees, made by any third party or penalty imposed due to or arising out of Your breach of this Terms of Use, privacy Policy and other Policies, or Your violation of any law, rules or regulations or the rights (including infringement of intellectual property rights) of a third party.");


        List<String>TrademarkCopyrightRestriction= new ArrayList<>();
        // Also one literal with no embedded newline. Any wrapping of this long paragraph is left
        // entirely to whatever displays it.
        TrademarkCopyrightRestriction.add("Salvador Eyewear is controlled, operated and all products are sold by Prakaash Eyewear Private Limited. All material on Salvador Eyewear, including images, illustrations, audio clips, and video clips, are protected by copyrights, trademarks, and other intellectual property rights. Material on Salvador Eyewear is solely for Your personal, non-commercial use. You must not copy, reproduce, republish, upload, post, transmit or distribute such material in any way, including by email or other electronic means and whether directly or indirectly and You must not assist any other person to do so. Without the prior written consent of the owner, modification of the materials, use of the materials on any other Salvador Eyewear or networked computer environment or use of the materials for any purpose other than personal, non-commercial use is a violation of the copyrights, trademarks and other proprietary rights, and is prohibited. Any use for which You receive any remuneration, whether in money or otherwise, is a commercial use for the purposes of this clause. It is expressly clarified that You will retain ownership and shall solely be responsible for any content that You provide or upload when using any Service, including any text, data, information, images, photographs, music, sound, video or any other material which you may upload, transmit or store when making use of Our various Service. However, We reserve the right to use/reproduce any content uploaded by You and You agree to grant royalty free, irrevocably, unconditionally, perpetually and worldwide right to Us to use the content for reasonable business purpose.");


        // Holds the section put eleventh, under "Limitation of Liability".
        List<String>LimitationofLiability= new ArrayList<>();
        // Items (a) to (d) are separated by blank lines inside the string. Item (d) continues as a
        // long run-on paragraph in the same line of text.
        LimitationofLiability.add("In no event shall Salvador Eyewear be liable for any indirect, punitive, incidental, special, consequential damages or any other damages resulting from:\n" +
                "\n" +
                "(a) the use or the inability to use the Services or Products;\n" +
                "\n" +
                "(b) unauthorized access to or alteration of the user's transmissions or data;\n" +
                "\n" +
                "(c) breach of condition, representations or warranties by the manufacturer of the Products\n" +
                "\n" +
                "(d) any other matter relating to the services; including, without limitation, damages for loss of use, data or profits, arising out of or in any way connected with the use or performance of the Salvador Eyewear or Service. Salvador Eyewear shall not be held responsible for non-availability of the Salvador Eyewear during periodic maintenance operations or any unplanned suspension of access to the Salvador Eyewear. The User understands and agrees that any material and/or data downloaded at Salvador Eyewear is done entirely at Users own discretion and risk and they will be solely responsible for any damage to their mobile or loss of data that results from the download of such material and/or data. To the maximum extend that is permissible under law, Salvador Eyewear’s liability shall be limited to an amount equal to the Products purchased value bought by You. Salvador Eyewear shall not be liable for any dispute or disagreement between Users\n" );

        // Holds the section put twelfth, under "Termination".
        List<String>Termination= new ArrayList<>();
        // The text opens with a lone "\n", so the entry begins with an empty line before item a.
        // Removing that first literal would shift the text up by one line without changing
        // anything else.
        Termination.add("\n" +
                "a. Salvador Eyewear may suspend or terminate your use of the Salvador Eyewear or any Service if it believes, in its sole and absolute discretion that you have infringed, breached, violated, abused, or unethically manipulated or exploited any term of these Terms of Service or anyway otherwise acted unethically. Notwithstanding anything in this clause, these Terms of Service will survive indefinitely unless and until Salvador Eyewear chooses to terminate them.\n" +
                "\n" +
                "b. If You or Salvador Eyewear terminates your use of the Salvador Eyewear or any Service, Salvador Eyewear may delete any content or other materials relating to your use of the Service and Salvador Eyewear will have no liability to you or any third party for doing so. However, your transactions details may be preserved by Salvador Eyewear for purposes of tax or regulatory compliance.\n" +
                "\n" +
                "c. You shall be liable to pay for any Service or Product that you have already ordered till the time of Termination by either party whatsoever.\n" +
                "\n" +
                "d. If Salvador Eyewear unilaterally terminates Your account without any reason then any applicable cash back or wallet amount (if any) shall be refunded to You.\n");

        // Holds the section put thirteenth, under "Jurisdictional Issues/Sale in India Only". The
        // slash is part of the key string.
        List<String>JurisdictionalIssuesOnly= new ArrayList<>();
        // One paragraph with no line breaks.
        JurisdictionalIssuesOnly.add("Unless otherwise specified, the material on the Salvador Eyewear is presented solely for the purpose of sale in India. Salvador Eyewear make no representation that materials in the Salvador Eyewear are appropriate or available for use in other locations/Countries other than India. Those who choose to access Salvador Eyewear from other locations/Countries other than India do so on their own initiative and Salvador Eyewear is not responsible for supply of products/refund for the products ordered from other locations/Countries other than India, compliance with local laws, if and to the extent local laws are applicable.");

        // Holds the last section, put fourteenth under "Governing Law".
        List<String>GoverningLaw= new ArrayList<>();
        // One paragraph with no line breaks, ending the Terms content.
        GoverningLaw.add("These terms shall be governed by and constructed in accordance with the laws of India without reference to conflict of laws principles and disputes arising in relation hereto shall be subject to the exclusive jurisdiction of courts, tribunals, fora, applicable authorities at Thane. The place of jurisdiction shall be exclusively in Thane.");



        // The puts run in display order, first to last. All fourteen keys are distinct, so each
        // put adds a new entry. A repeated key would replace the earlier list but keep the earlier
        // position, silently dropping one section.
        dataForTremsOfUse.put("Salvador Eyewear - Terms Of Use",WelcometoSalvadorEyewear);
        // Second heading; the comma separators are part of the key text.
        dataForTremsOfUse.put("User Account, Password, and Security",UserAccountPasswordandSecurity);
        dataForTremsOfUse.put("Services Offered",ServicesOffered);
        dataForTremsOfUse.put("Platform for Transaction and Communication",PlatformforTransactionCommunication);
        // Key text and list must stay paired: swapping the list argument here with the one on the
        // next line would show each heading over the other section's text.
        dataForTremsOfUse.put("User Conduct and Rules on the Salvador Eyewear",UserConduct);
        dataForTremsOfUse.put("Contents Posted on Salvador Eyewear",ContentPostedonSalvadorEyewear);
        // Seventh of fourteen entries, so Privacy falls in the middle of the iteration order.
        dataForTremsOfUse.put("Privacy",Privacy);
        dataForTremsOfUse.put("Disclaimer of Warranties and Liability",DisclaimerofWarrantiesandLiability);
        dataForTremsOfUse.put("Indemnity",Indemnity);
        dataForTremsOfUse.put("Trademark, Copyright and Restriction",TrademarkCopyrightRestriction);
        dataForTremsOfUse.put("Limitation of Liability",LimitationofLiability);
        dataForTremsOfUse.put("Termination",Termination);
        dataForTremsOfUse.put("Jurisdictional Issues/Sale in India Only",JurisdictionalIssuesOnly);
        // Last put, so "Governing Law" is always the final key when the map is iterated.
        dataForTremsOfUse.put("Governing Law",GoverningLaw);

        // Returns the only reference to the newly built map; no copy is kept inside this class.
        return dataForTremsOfUse;
    }



    /**
     * Builds and returns a new map of ten questions, each mapped to a one-element list holding the
     * answer. The keys are whole questions, including their question marks and apostrophes. The
     * same fresh-per-call and never-null properties hold as in getDataForTermsOfUse.
     */
    public static LinkedHashMap<String,List<String>> getDataForFAQ()
    {
        // Again a LinkedHashMap, so the ten questions iterate in the order of the puts at the end
        // of the method.
        LinkedHashMap<String,List<String>> dataForFAQ=new LinkedHashMap<>();

        // Answer placed first, under the cancellation-policy question.
        List<String>WhatisSalvadorEyewearsCancellationPolicy= new ArrayList<>();
        // A single sentence group with no line breaks.
        WhatisSalvadorEyewearsCancellationPolicy.add("You can cancel an order on App until it has not been packed in our Warehouse. This includes items purchased on sale also. Any amount paid will be credited into the same payment mode using which the payment was made.");

        // The variable name is cut short of the full question, but only the key passed to put
        // determines what a caller sees.
        List<String>CanImodifytheshippingaddressofmyorderafteritp= new ArrayList<>();
        // Contact details are hard-coded in this literal and again, separately, in the
        // customer-care answer at the end of the method. Updating one copy leaves the other
        // unchanged.
        CanImodifytheshippingaddressofmyorderafteritp.add("Yes, You can modify the shipping address of your order before we have processed (packed) it, by sending a email on orders@opticstore.example [OR] informing our warehouse team on +91 (22) 55500000 [OR] sending details on whatsapp number +91 9000000000. In any communicating mode, please don’t forget to mention your Order No.");

        List<String>HowdoIcancelmyOrder= new ArrayList<>();
        // The menu label is wrapped in typographic quotes “ ”, not escaped ASCII quotes, so no
        // backslashes appear here.
        HowdoIcancelmyOrder.add("Tap on “My Orders” section under the main menu of your App and then select the item or order you want to cancel");

        // Answer placed fourth, under the thirty-day return and exchange question.
        List<String>WhatisSalvadorEyewearsDayReturnandExchangePolicyHowdoesitwork= new ArrayList<>();
        // Three paragraphs joined by single newlines. The thirty-day figure here is an independent
        // literal from the one in the User Conduct section of getDataForTermsOfUse.
        WhatisSalvadorEyewearsDayReturnandExchangePolicyHowdoesitwork.add("Salvador Eyewear’s 30 day returns and exchange policy gives you an option to return or exchange items purchased on Salvador Eyewear for any manufacturing defect within 30 days of receipt of the item. We only ask that you don't use the product and preserve its original condition, tags, and packaging. You are welcome to try on a product but please take adequate measure to preserve its condition. Only self-ship return is allowed.\n" +
                "All items to be returned or exchanged must be unused and in their original condition with all original tags and packaging intact (for e.g. sunglasses must be packed in the original sunglass case).\n" +
                "Under Exchange Policy, only size or color exchanges are allowed. Items can be exchanged for a different size and different color. In case you have purchased an item which has a free gift/offer associated with it and you wish to return the main item, then you will have to return the free product as well. If you self-ship your returns, kindly pack the items securely to prevent any loss or damage during transit. For all self-shipped returns, we recommend you use a reliable courier service. \n");

        // Answer placed fifth. Its key is phrased as an instruction rather than a question.
        List<String>Toareturnaproductormultipleproductstosalvadorpleasefollowthesesteps= new ArrayList<>();
        // The returns postal address in this step list is typed out again in the answer two
        // entries later. The two literals are independent, so a change of address has to be made
        // in both places.
        Toareturnaproductormultipleproductstosalvadorpleasefollowthesesteps.add("You can return products purchased from Salvador Eyewear within 30 days of receiving the product, except for our non-returnable products\n" +
                "Email to orders@opticstore.example with a Subject Line 'Return Request'. Please make a note in the email of the Order No. & Order Date against which the products are returned.\n" +
                "Self-ship: Please self-ship the product to our Returns desk. Please pack the product and ensure product is unused and all the tags are intact. Also, please mention Order No on a piece of paper and place it in the packet. Kindly address the package to the below address:\n" +
                "PRAKAASH EYEWEAR PVT. LTD., Unit No. 1, Example Industrial Estate, Block No. 1, Sample Road, Example Town, Example City – 000000, INDIA. \n" +
                "We will send you a confirmation email or Call you as soon as we receive the shipment at our warehouse. \n");

        // Answer placed sixth, under the self-ship question.
        List<String>HowcanISelfshiptheproducttoSalvadorEyewear= new ArrayList<>();
        // The literal ends with a trailing space after the last sentence. It is part of the stored
        // value, and any exact comparison against this text would have to include it.
        HowcanISelfshiptheproducttoSalvadorEyewear.add("You can self-ship the return item via any reliable courier partner. Please ensure to place a sheet of paper with the details of Order ID and Order Date for each item included in the package. ");

        List<String>WhereshouldISelfshiptheReturns= new ArrayList<>();
        // Second copy of the returns address, written in mixed case where the earlier copy uses
        // capitals for the company line.
        WhereshouldISelfshiptheReturns.add("You can send the returns to the following address:\n" +
                "Prakaash Eyewear Pvt. Ltd., Unit No. 1, Example Industrial Estate, Block No. 1, Sample Road, Example Town, Example City – 000000, INDIA.\n");

        // Answer placed eighth, under the declined-return question.
        List<String>Whyhasmyreturnrequestbeendeclined= new ArrayList<>();
        // Nearly the same wording as the re-shipped answer that follows. This one lists used,
        // damaged or missing original tags as reasons.
        Whyhasmyreturnrequestbeendeclined.add("This may have happened, if the item you returned is used, damaged or original tags are missing. For more details, please call our customer care.");

        // Answer placed ninth, under the re-shipped-product question.
        List<String>Whyismyreturnedproductreshipped= new ArrayList<>();
        // Differs from the previous answer only by also naming missing MRP tags, so edits to one
        // of the two are not carried over to the other.
        Whyismyreturnedproductreshipped.add("This may have happened, if the item you have returned is used, damaged or original tags or MRP tags are missing. For more details, please call our customer care.");

        // Answer placed tenth and last.
        List<String>HowtocontacttheCustomerCare= new ArrayList<>();
        // Lists four contact routes in one line, separated by "[OR]" markers. The final route
        // points to an in-app menu item rather than a phone number or email address.
        HowtocontacttheCustomerCare.add("You can contact the Customer Care by telephoning on +91 (22) 55500000 [OR] by sending a email to contact@opticstore.example [OR] by sending a whatsapp on +91 90000 00000 [OR] by clicking on Feedback/Support in the Main Menu of the App");




        // The key contains the typographic apostrophe ’. A caller looking this entry up by key
        // must use that exact character; an ASCII ' would give a different string and a get would
        // return null.
        dataForFAQ.put("What is Salvador Eyewear’s Cancellation Policy?",WhatisSalvadorEyewearsCancellationPolicy);
        // Second question. Its list was built from the variable with the shortened name declared
        // above.
        dataForFAQ.put("Can I modify the shipping address of my order after it has been placed?",CanImodifytheshippingaddressofmyorderafteritp);
        dataForFAQ.put("How do I cancel my Order?",HowdoIcancelmyOrder);
        // Also uses ’ in the key, and includes "30 day" as digits, matching the answer text but
        // not tied to it.
        dataForFAQ.put("What is Salvador Eyewear’s 30 day Return and Exchange Policy? How does it work?",WhatisSalvadorEyewearsDayReturnandExchangePolicyHowdoesitwork);
        // The one key that is not a question. Iteration treats it exactly like the others.
        dataForFAQ.put("To return a product or multiple products to Salvador Eyewear, please follow these steps",Toareturnaproductormultipleproductstosalvadorpleasefollowthesesteps);
        dataForFAQ.put("How can I Self-Ship the product to Salvador Eyewear?",HowcanISelfshiptheproducttoSalvadorEyewear);
        dataForFAQ.put("Where should I self-ship the Returns?",WhereshouldISelfshiptheReturns);
        dataForFAQ.put("Why has my return request been declined?",Whyhasmyreturnrequestbeendeclined);
        // Ninth key, placed right after the declined-return question so the two similar answers
        // iterate side by side.
        dataForFAQ.put("Why is my returned product re-shipped?",Whyismyreturnedproductreshipped);
        // Last question. The same key string is reused by getDataForFAQHeyFoods, but each call
        // builds its own map, so the two never collide.
        dataForFAQ.put("How to contact the Customer Care?",HowtocontacttheCustomerCare);

        // Returns the new ten-entry map; no reference is kept here.
        return dataForFAQ;
    }

    /**
     * Builds a three-entry map of policy text for the second business, using the same pattern as
     * getDataForTermsOfUse. The local variable names are reused from that method, but the headings
     * come only from the keys at the end. The list named WelcometoSalvadorEyewear ends up under
     * "Refund & Return Policies", UserAccountPasswordandSecurity under "Terms and Conditions", and
     * DisclaimerofWarrantiesandLiability under "Privacy Policy".
     */
    public static LinkedHashMap<String,List<String>> getDataForTermsOfUseHeyFoods()
    {
        // Separate from the map in getDataForTermsOfUse despite the shared variable name; each
        // call makes its own.
        LinkedHashMap<String,List<String>> dataForTremsOfUse=new LinkedHashMap<>();
        // Filled with the refund and return text that is put first, under "Refund & Return
        // Policies".
        List<String>WelcometoSalvadorEyewear= new ArrayList<>();
        // The first paragraph ends in "\n\n", and another "\n" follows the bullet block, producing
        // extra blank lines. Each bulleted line begins with an escaped Unicode character followed
        // by a tab "\t", so indentation depends on how the consumer renders tabs.
        WelcometoSalvadorEyewear.add("Dheer Hospitality India Pvt Ltd (“Company\", “Hey Foods”, “us”, “we”, “our”) believes in helping its Users as much as possible and hence, we have a liberal and simple Return, Refund and Cancellation Policy. The Return, Refund and the Cancellation Policy is a part of the Terms of Use of the Platform. Orders once placed cannot be cancelled/refunded/returned under any circumstances except in the manner captured below.\n\n" +
                "RETURN AND REFUND \n" +
                "Hey Foods entitles its Users to return the Product purchased/ Ordered at the time of delivery to the delivery person in the following circumstances: \n" +
                "\uF0A7\tIf due to some reason the Products delivered are not satisfactory, with respect to the quality and/or freshness of the Product; or\n" +
                "\uF0A7\tThe Product that is delivered is defective or damaged or incorrect. \n\n"+
                "\n"+
                "Hey Foods has the sole and absolute authority to assess whether a Product purchased while using Hey Foods Services shall be taken back or not.\n"+
                "Refunds shall be made in the same form that the payment is received within 10 working days from the date of cancellation of Order. Kindly note, in the event, User has chosen the mode of payment as Cash-On-Delivery (COD) for payment of Product purchased then the product will be returned without paying cash.\n"+
                "\uF0A7\tUser shall not accept the Product which are not satisfactory, with respect to the quality and/or freshness of the Product;\n"+
                "\uF0A7\tUser shall NOT be entitled to any refund/return if the Product has been accepted by the User upon delivery. \n");

        // Filled with the general terms text that is put second, under "Terms and Conditions".
        List<String>UserAccountPasswordandSecurity= new ArrayList<>();
        // Sub-headings such as the order acceptance, order limitation and account paragraphs are
        // written as plain or capitalised lines inside the one string, because each key maps to a
        // single entry. The text names "link" as a placeholder word in two places; those are
        // literal characters, not hyperlinks.
        UserAccountPasswordandSecurity.add("This document is an electronic record in terms of Information Technology Act, 2000 and rules made there under as applicable and the amended provisions pertaining to electronic records in various statutes as amended by the Information Technology Act, 2000. This electronic record is generated by a computer system and does not require any physical or digital signatures.\n" +
                "\n" +
                "This document is published in accordance with the provisions of Rule 3 (1) of the Information Technology (Intermediaries guidelines) Rules, 2011 that require publishing the rules and regulations, Privacy Policy and Terms of Use for access or usage of the Hey Foods Service (as defined hereinafter).\n" +
                "\n" +
                "The domain name ‘www.foodservice.example’ (\"Website\") and the Heyfoods mobile application (“Application”) (collectively referred to as the “Platform”) is owned and operated by Dheer Hospitality India Private Limited (the “Company”), a company incorporated under the Companies Act, 2013 with its registered office at No.1/1 Example Road Sample Town Example City -000000, India.\n" +
                "\n" +
                "The Company offers this Platform, including all content, information, tools and services available from this Platform to you, the user, conditioned upon your acceptance of all terms, conditions, policies and notices stated here.\n" +
                "ACCESSING, BROWSING OR OTHERWISE USING THE PLATFORM INDICATES YOUR AGREEMENT TO ALL THE TERMS AND CONDITIONS UNDER THESE TERMS OF USE, SO PLEASE READ THE TERMS OF USE CAREFULLY BEFORE PROCEEDING.\n" +
                "Platform Use \n" +
                "Your use of the Platform and any transactions made through the Platform are governed by the following terms and conditions (\"Terms of Use\" or “Terms” or “TOU”) as applicable to the Platform including Privacy Policy, Return, Refund and Cancellation Policy and any other applicable policies which are incorporated herein by way of reference or available on the Platform. Mere use of the Platform, shall be construed as your intent to contract with us and shall constitute your binding obligations, with us.\n" +
                "\n" +
                "You agree to have read, understood and convey acceptance that you shall be bound by the Terms of Use every time you use the Platform.  You understand that it is your responsibility to check the Terms of Use carefully before accessing or using or transacting on our Platform. We reserve the right, at our sole discretion, to change, modify, add or remove portions of these Terms of Use, at any time without any prior written notice to you. Any such modifications to these Terms of Use would be effective immediately. It shall be your responsibility to review these Terms of Use periodically for any updates/changes. We shall not be liable to you or to any third-party for any modification, price change, suspension or discontinuance of Hey foods Services as listed on the Platform. Your continued use of the Platform following the posting of changes will mean that you accept and agree to the revisions. As long as you comply with these Terms of Use, we grant you a personal, non-exclusive, non-transferable, limited privilege to enter and use the Platform. You are allowed to use the Platform at your own risk. User acknowledges and understands that User has discretion not to use the Platform. By impliedly or expressly accepting these Terms of Use, you also accept and agree to be bound by our including but not limited to Privacy Policy, available at link amended from time to time.\n" +
                "\n" +
                "\n" +
                "ORDER ACCEPTANCE/CONFIRMATION Your receipt of an electronic or other form of order confirmation does not signify our acceptance of your order, nor does it constitute confirmation of our offer to sell. The Heyfoods mobile app reserves the right at any time after receipt of your order to accepts or decline your order for any reason.\n" +
                "\n" +
                "\n" +
                "ORDER LIMITATIONS We reserve the right to reject any order you place with us, and/or or to limit quantities on any order, without giving any reasons, If we reject your order, we will generally attempt to notify you using the e-mail/sms.\n" +
                "Your Account and Registration Obligations \n" +
                "If you use the Platform, you shall be responsible for maintaining the confidentiality of your Username and Password and you shall be responsible for all activities that occur under your Username and Password. You agree that if you provide any information that is untrue, inaccurate, not current or incomplete or we have reasonable grounds to suspect that such information is untrue, inaccurate, not current or incomplete, or not in accordance with this Terms of Use, we shall have the right to indefinitely suspend or terminate or block access of your membership on the Platform and refuse to provide you with access to the Platform.\n" +
                "\n" +
                " Return, Refund and Cancellation Policy \n" +
                "For any return, refund or cancellation of Product purchased or amount paid through the Platform/Kirana11 Services, please refer to the Company’s Return, Refund and Cancellation Policy available at link\n" +
                "\n" +
                "\n" +
                "IF YOU DO NOT ACCEPT AND ABIDE BY THIS TERMS, YOU MUST NOT USE THE PLATFORM.\n");

        // Filled with the privacy text that is put third, under "Privacy Policy".
        List<String>DisclaimerofWarrantiesandLiability= new ArrayList<>();
        // Numbered parts are written as a number and period on their own line followed by the
        // paragraph. Partway through, the same refund and return policy as the first entry is
        // repeated, but with ➤ bullets in place of the escaped character and tab. The two copies
        // are independent literals, so an edit to refund terms must be made in both. The string
        // also contains contact lines that are separate from any other literal in the class.
        DisclaimerofWarrantiesandLiability.add("Privacy Policy We value the trust you place in us. That's why we insist upon the highest standards for secure transactions and customer information privacy. Please read the following statement to learn about our information gathering and dissemination practices. \n" +
                "\n" +
                "Note:\n" +
                "Our privacy policy is subject to change at any time without notice. To make sure you are aware of any changes, please review this policy periodically. By visiting this Web and App you agree to be bound by the terms and conditions of this Privacy Policy. If you do not agree please do not use or access our Web and App. By mere use of the Web and App, you expressly consent to our use and disclosure of your personal information in accordance with this Privacy Policy. This Privacy Policy is incorporated into and subject to the Terms of Use. \n" +
                "\n" +
                "1.\n" +
                "Collection of Personally Identifiable Information and other Information When you use our Web and App, we collect and store your personal information which is provided by you from time to time. Our primary goal in doing so is to provide you a safe, efficient, smooth and customized experience. This allows us to provide services and features that most likely meet your needs, and to customize our Web and App to make your experience safer and easier. More importantly, while doing so we collect personal information from you that we consider necessary for achieving this purpose.\n" +
                "In general, you cannot use the Web and App without revealing personal information about yourself. Once you give us your personal information, you are not anonymous to us. Where possible, we indicate which fields are required and which fields are optional. You always have the option to not provide information by choosing not to use a particular service or feature on the Web and App. We may automatically track certain information about you based upon your behaviour on our Web and App. We use this information to do internal research on our users' demographics, interests, and behaviour to better understand, protect and serve our users.\n" +
                "This information is compiled and analysed on an aggregated basis. This information would include, but not limited to your hand held device information and your IP address. We use data collection devices such as \"cookies\" on certain pages of the Web and App to help analyse our Web and App flow, measure promotional effectiveness, and promote trust and safety.\n" +
                "\"Cookies\" are small files placed on your hard drive that assist us in providing our services. We offer certain features that are only available through the use of a \"cookie\". We also use cookies to allow you to enter your password less frequently during a session. Cookies can also help us provide information that is targeted to your interests.\n" +
                "Most cookies are \"session cookies,\" meaning that they are automatically deleted from your hard drive at the end of a session. You are always free to decline our cookies if your device permits, although in that case you may not be able to use certain features on the Web and App and you may be required to re-enter your password more frequently during a session.\n" +
                "Additionally, you may encounter \"cookies\" or other similar devices on certain pages of the Web and App that are placed by third parties. We do not control the use of cookies by third parties. If you choose to buy on the Web and App, we collect information about your buying behaviour. If you choose to post messages on our message boards, chat rooms or other message areas or leave feedback, we will collect that information you provide to us. We retain this information as necessary to resolve disputes, provide customer support and troubleshoot problems as permitted by law.\n" +
                "If you send us personal correspondence, such as emails or letters, or if other users or third parties send us correspondence about your activities or postings on the Web and App, we may collect such information into a file specific to you. We collect personally identifiable information (email address, name, phone number, credit card / debit card / other payment instrument details, etc.) from you when you set up an account with us. We do use your contact information to send you offers based on your previous orders and your interests. \n" +
                "\n" +
                "2.\n" +
                "Use of Demographic / Profile Data / Your Information We use personal information to provide the services you request. To the extent we use your personal information to market to you, we will provide you the ability to opt-out of such uses. We use your personal information to resolve disputes; troubleshoot problems; help promote a safe service; customize your experience; detect and protect us against error, fraud and other criminal activity; enforce our terms and conditions; and as otherwise described to you at the time of collection. In our efforts to continually improve our product and service offerings, we collect and analyse demographic and profile data about our users' activity on our Web and App. We identify and use your IP address to help diagnose problems with our server, and to administer our Web and App. Your IP address is also used to help identify you and to gather broad demographic information. We will occasionally ask you to complete optional online surveys. These surveys may ask you for contact information and demographic information (like zip code, age, or income level). We use this data to tailor your experience at our Web and App, providing you with content that we think you might be interested in and to display content according to your preferences. \n" +
                "\n" +
                "3.\n" +
                "Sharing of personal information We may share personal information with our other corporate entities and affiliates to help detect and prevent identity theft, fraud and other potentially illegal acts; correlate related or multiple accounts to prevent abuse of our services; and to facilitate joint or co-branded services that you request where such services are provided by more than one corporate entity. Those entities and affiliates shall however not market to you. We may disclose personal information if required to do so by law or in the good faith belief that such disclosure is reasonably necessary to respond to subpoenas, court orders, or other legal process. We may disclose personal information to law enforcement offices, third party rights owners, or others in the good faith belief that such disclosure is reasonably necessary to: enforce our Terms or Privacy Policy; respond to claims that an advertisement, posting or other content violates the rights of a third party; or protect the rights, property or personal safety of our users or the general public. We and our affiliates will share / sell some or all of your personal information with another business entity should we (or our assets) plan to merge with, or be acquired by that business entity, or re-organization, amalgamation, restructuring of business. Should such a transaction occur that other business entity (or the new combined entity) will be required to follow this privacy policy with respect to your personal information. \n" +
                "\n" +
                "3.\n" +
                "Links to Other Sites Our Web and App may link to other Web and Apps / websites that may collect personally identifiable information about you. We are not responsible for the privacy practices or the content of such linked Web and Apps / websites. \n" +
                "\n" +
                "5.\n" +
                "Security Precautions Our Web and App has stringent security measures in place to protect the loss, misuse, and alteration of the information under our control. Whenever you change or access your account information, we offer the use of a secure server. Once your information is in our possession we adhere to strict security guidelines, protecting it against unauthorized access. \n" +
                "\n" +
                "6.\n" +
                "Your Consent By using the Web and App and/ or by providing your information, you consent to the collection and use of the information you disclose on the Web and App in accordance with this Privacy Policy, including but not limited to Your consent for sharing your information as per this privacy policy. If we decide to change our privacy policy, we will post those changes on this page so that you are always aware of what information we collect, how we use it, and under what circumstances we disclose it. \n" +
                "\n" +
                "7.\n" +
                "Grievance Officer In accordance with Information Technology Act 2000 and rules made there under, the name and contact details of the Grievance Officer are provided below: \n" +
                "\n" +
                "Refund & Return Policies \n" +
                "Dheer Hospitality India Pvt Ltd (“Company\", “Hey Foods”, “us”, “we”, “our”) believes in helping its Users as much as possible and hence, we have a liberal and simple Return, Refund and Cancellation Policy. The Return, Refund and the Cancellation Policy is a part of the Terms of Use of the Platform. Orders once placed cannot be cancelled/refunded/returned under any circumstances except in the manner captured below.\n" +
                "\n" +
                "RETURN AND REFUND \n" +
                "Hey Foods entitles its Users to return the Product purchased/ Ordered at the time of delivery to the delivery person in the following circumstances: \n" +
                "➤ If due to some reason the Products delivered are not satisfactory, with respect to the quality and/or freshness of the Product;\n" +
                "or \n" +
                "➤ The Product that is delivered is defective or damaged or incorrect. \n" +
                "\n" +
                "Hey Foods has the sole and absolute authority to assess whether a Product purchased while using Hey Foods Services shall be taken back or not.\n" +
                "Refunds shall be made in the same form that the payment is received within 10 working days from the date of cancellation of Order. Kindly note, in the event, User has chosen the mode of payment as Cash-On-Delivery (COD) for payment of Product purchased then the product will be returned without paying cash.\n" +
                "➤ User shall not accept the Product which are not satisfactory, with respect to the quality and/or freshness of the Product;\n" +
                "➤ User shall NOT be entitled to any refund/return if the Product has been accepted by the User upon delivery.\n" +
                "\n" +
                "Mr. Ravi\n" +
                "Email: support@foodservice.example\n" +
                "Time: Mon to Fri (11:00 to 18:00)\n" +
                "\n" +
                "8.\n" +
                "Questions Please contact us regarding any questions regarding this statement. Reach Us On:\n" +
                "Email: support@foodservice.example\n" +
                "Time: Mon to Fri (11:00 to 18:00)");



        // First of three puts, so refund and return text iterates first in this map.
        dataForTremsOfUse.put("Refund & Return Policies",WelcometoSalvadorEyewear);
        // Second put: the general terms follow the refund policy.
        dataForTremsOfUse.put("Terms and Conditions",UserAccountPasswordandSecurity);
        // Third and last put: the privacy text, which itself embeds the refund policy again,
        // iterates last.
        dataForTremsOfUse.put("Privacy Policy",DisclaimerofWarrantiesandLiability);


        // Returns the new three-entry map to the caller, with no reference retained.
        return dataForTremsOfUse;
    }


    /**
     * Returns a new map with exactly one key whose list has no elements. A caller iterating it
     * finds one heading and zero entries beneath it, and the method still never returns null.
     */
    public static LinkedHashMap<String,List<String>> getDataForFAQHeyFoods()
    {
        // Built fresh per call like the others, so adding entries to the returned map does not
        // affect later calls.
        LinkedHashMap<String,List<String>> dataForFAQ=new LinkedHashMap<>();


        // No add follows this declaration, so the list's size is zero when it is put into the map.
        // Code reading the first entry of the list with get(0) would throw
        // IndexOutOfBoundsException.
        List<String>HowtocontacttheCustomerCare= new ArrayList<>();



        // Uses the same key text as the last question in getDataForFAQ, but in a separate map, so
        // there is no overwrite between them.
        dataForFAQ.put("How to contact the Customer Care?",HowtocontacttheCustomerCare);

        // Returns the one-entry map; size() is 1 and the list under the key has size 0.
        return dataForFAQ;
    }
}
