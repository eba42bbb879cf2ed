CREATE TABLE recipes (id INTEGER PRIMARY KEY, title TEXT NOT NULL, image TEXT NOT NULL, summary TEXT NOT NULL);
INSERT INTO recipes VALUES (1, 'شوربة العدس', 'recipe1', '<b>المكونات:</b> كوب عدس، بصلة، جزرة، ملح وكمون.<br/><b>الطريقة:</b> يسلق الكل ثم يخلط ويقدم ساخنا.');
INSERT INTO recipes VALUES (2, 'سلطة التبولة', 'recipe2', '<b>المكونات:</b> بقدونس، برغل، طماطم، ليمون وزيت زيتون.<br/><b>الطريقة:</b> يفرم البقدونس ويخلط مع الباقي.');
INSERT INTO recipes VALUES (3, 'كعك التمر', 'recipe3', '<b>المكونات:</b> دقيق، سمن، عجوة التمر.<br/><b>الطريقة:</b> تحشى العجينة بالتمر وتخبز حتى يحمر لونها.');
